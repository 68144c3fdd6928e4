/*
 * Wraps the catalog screen's inflated view tree in an object that holds typed references to its
 * required views, so callers use fields instead of repeated lookups. Either inflate builds the
 * tree from its layout resource and passes it to bind, or a caller passes an already-inflated tree
 * straight to bind. bind resolves each child by id in a fixed order and binds the nested
 * navigation-info layout through that layout's own binding class. It throws at the first id it
 * cannot find, so an object exists only when every view is present.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.RxFocusedFrameLayout;

public final class FragmentAppsCatalogBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind fills it by casting the view it was given,
   * so that view must be an RxFocusedFrameLayout.
   */
  @NonNull
  private final RxFocusedFrameLayout rootView;

  @NonNull
  public final RxFocusedFrameLayout appsCatalogFragmentContainer;

  @NonNull
  public final RxFocusedFrameLayout categoriesList;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final LinearLayout dates;

  /**
   * Binding for the included navigation-info layout, built by bind from the child view found under
   * the instructions id rather than the raw view.
   */
  @NonNull
  public final ViewNavigationInfoBinding instructions;

  @NonNull
  public final ConstraintLayout leftPanel;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final RecyclerView playlists;

  /**
   * Refers to the same object as rootView, since bind assigns both from the one cast of the root.
   */
  @NonNull
  public final RxFocusedFrameLayout root;

  @NonNull
  public final TextView title;

  private FragmentAppsCatalogBinding(@NonNull RxFocusedFrameLayout rootView,
      @NonNull RxFocusedFrameLayout appsCatalogFragmentContainer,
      @NonNull RxFocusedFrameLayout categoriesList, @NonNull TextClock clock,
      @NonNull LinearLayout dates, @NonNull ViewNavigationInfoBinding instructions,
      @NonNull ConstraintLayout leftPanel, @NonNull ImageViewCompat logo,
      @NonNull RecyclerView playlists, @NonNull RxFocusedFrameLayout root,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.appsCatalogFragmentContainer = appsCatalogFragmentContainer;
    this.categoriesList = categoriesList;
    this.clock = clock;
    this.dates = dates;
    this.instructions = instructions;
    this.leftPanel = leftPanel;
    this.logo = logo;
    this.playlists = playlists;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public RxFocusedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new layout's own top view, which bind needs,
    // while a non-null parent still supplies layout parameters; attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_apps_catalog, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppsCatalogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id just searched, which
    // skips the constructor and falls through to the exception below.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.apps_catalog_fragment_container;
      // findChildViewById searches only beneath the root's children, so the root itself is never
      // matched by any of these lookups.
      RxFocusedFrameLayout appsCatalogFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (appsCatalogFragmentContainer == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.categoriesList;
      RxFocusedFrameLayout categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      id = R.id.clock;
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.dates;
      LinearLayout dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.instructions;
      View instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }
      ViewNavigationInfoBinding binding_instructions = ViewNavigationInfoBinding.bind(instructions);

      id = ott.i7.mw.client.tv.R.id.leftPanel;
      ConstraintLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.logo;
      ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.playlists;
      RecyclerView playlists = ViewBindings.findChildViewById(rootView, id);
      if (playlists == null) {
        break missingId;
      }

      // The root is taken by cast instead of by lookup, which throws ClassCastException if the
      // layout's top view is another type.
      RxFocusedFrameLayout root = (RxFocusedFrameLayout) rootView;

      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentAppsCatalogBinding((RxFocusedFrameLayout) rootView,
          appsCatalogFragmentContainer, categoriesList, clock, dates, binding_instructions,
          leftPanel, logo, playlists, root, title);
    }
    // Turns the failing id into its resource name for the message; for example, if dates is absent
    // after clock was found, id is the dates id and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
