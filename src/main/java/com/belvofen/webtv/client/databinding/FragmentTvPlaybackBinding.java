/*
 * Binds the playback screen layout, whose root is a PersistentFocusWrapper. It holds a catalog
 * container, a categories list and a channels list, an empty-state text, a loading container and a
 * search field. inflate builds the layout and passes it to bind. bind checks all six required
 * children in a fixed order and either returns a fully filled binding or throws naming the first
 * id it could not find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;

public final class FragmentTvPlaybackBinding implements ViewBinding {
  /**
   * Kept as PersistentFocusWrapper rather than View, so getRoot returns that type without a cast
   * at the call site.
   */
  @NonNull
  private final PersistentFocusWrapper rootView;

  @NonNull
  public final LinearLayout catalogView;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final RecyclerView channelsList;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final EditTextCompat search;

  private FragmentTvPlaybackBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull LinearLayout catalogView, @NonNull RecyclerView categoriesList,
      @NonNull RecyclerView channelsList, @NonNull TextView emptyView,
      @NonNull LinearLayout loadingView, @NonNull EditTextCompat search) {
    this.rootView = rootView;
    this.catalogView = catalogView;
    this.categoriesList = categoriesList;
    this.channelsList = channelsList;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.search = search;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, and only when requested, which keeps inflation and binding
    // the same for both inflate variants.
    View root = inflater.inflate(R.layout.fragment_tv_playback, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvPlaybackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a break leaves it naming the missing child for the
    // message after the block.
    missingId: {
      id = R.id.catalogView;
      LinearLayout catalogView = ViewBindings.findChildViewById(rootView, id);
      if (catalogView == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.categoriesList;
      RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.channelsList;
      RecyclerView channelsList = ViewBindings.findChildViewById(rootView, id);
      if (channelsList == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.search;
      EditTextCompat search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A root of another type throws a
      // ClassCastException here, not the missing-view exception.
      return new FragmentTvPlaybackBinding((PersistentFocusWrapper) rootView, catalogView,
          categoriesList, channelsList, emptyView, loadingView, search);
    }
    // getResourceName converts the saved int id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
