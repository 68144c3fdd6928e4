/*
 * Holds typed references to the views of the modern playback catalog layout: two arrow images, the
 * categories and channels lists each inside a focus-keeping wrapper, and a clock. Callers either
 * use inflate, which builds the view tree and hands it to bind, or call bind directly on a tree
 * that already exists. bind looks up every child by id and either returns a complete binding or
 * throws. Once built, the binding never changes, and getRoot returns the ConstraintLayout the
 * lookups ran against.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;

public final class FragmentTvPlaybackCatalogModernBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; every public view field was found by
   * searching below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCompat arrowDown;

  @NonNull
  public final ImageViewCompat arrowUp;

  @NonNull
  public final RecyclerView categories;

  @NonNull
  public final PersistentFocusWrapper categoriesContainer;

  @NonNull
  public final RecyclerView channels;

  @NonNull
  public final PersistentFocusWrapper channelsContainer;

  @NonNull
  public final TextClock clock;

  private FragmentTvPlaybackCatalogModernBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCompat arrowDown, @NonNull ImageViewCompat arrowUp,
      @NonNull RecyclerView categories, @NonNull PersistentFocusWrapper categoriesContainer,
      @NonNull RecyclerView channels, @NonNull PersistentFocusWrapper channelsContainer,
      @NonNull TextClock clock) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.categories = categories;
    this.categoriesContainer = categoriesContainer;
    this.channels = channels;
    this.channelsContainer = channelsContainer;
    this.clock = clock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvPlaybackCatalogModernBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvPlaybackCatalogModernBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new layout root rather than the
    // parent; the parent only supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_tv_playback_catalog_modern, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Both inflate overloads end here, so the same lookup and error rules apply to newly inflated
    // trees and to existing ones.
    return bind(root);
  }

  /**
   * Looks up all seven children in field order and stops at the first null; the break skips the
   * return and goes to the throw. Example: if arrowDown and arrowUp resolve but categories does
   * not, id still holds the categories id, and the exception names that resource.
   */
  @NonNull
  public static FragmentTvPlaybackCatalogModernBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = ott.i7.mw.client.tv.R.id.arrowDown;
      ImageViewCompat arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.arrowUp;
      ImageViewCompat arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.categories;
      RecyclerView categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.categoriesContainer;
      PersistentFocusWrapper categoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoriesContainer == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.channels;
      RecyclerView channels = ViewBindings.findChildViewById(rootView, id);
      if (channels == null) {
        break missingId;
      }

      id = R.id.channelsContainer;
      PersistentFocusWrapper channelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelsContainer == null) {
        break missingId;
      }

      id = R.id.clock;
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a missing child is reported before
      // a wrong root type could raise ClassCastException.
      return new FragmentTvPlaybackCatalogModernBinding((ConstraintLayout) rootView, arrowDown,
          arrowUp, categories, categoriesContainer, channels, channelsContainer, clock);
    }
    // getResourceName gives the full package:type/name form; if id is unknown to these resources,
    // it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: either all fields are set, or this exception leaves the
    // method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
