/*
 * Binds the playback catalog layout, whose root is an RxFocusedFrameLayout. It holds a categories
 * list and a channels list with their container, dividers, a down arrow, an empty-state text, a
 * MultiStateView for loading and an included instructions block. bind finds each required child by
 * id. The instructions child is handed to ViewNavigationInfoChannelsListBinding.bind, so this
 * class holds a nested binding for it rather than a plain view. inflate builds the layout and then
 * goes through the same bind path.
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
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.RxFocusedFrameLayout;
import com.kennyc.view.MultiStateView;

public final class FragmentTvPlaybackCatalogBinding implements ViewBinding {
  /**
   * Typed as RxFocusedFrameLayout so getRoot exposes that type. The same object is also stored in
   * root.
   */
  @NonNull
  private final RxFocusedFrameLayout rootView;

  @NonNull
  public final ImageViewCompat arrowDown;

  @NonNull
  public final LinearLayout categoriesContainer;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final RecyclerView channelsList;

  @NonNull
  public final View containerDivider;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyView;

  /**
   * Holds a nested binding for the included layout, not a View. Its own fields give access to the
   * views inside that block.
   */
  @NonNull
  public final ViewNavigationInfoChannelsListBinding instructions;

  @NonNull
  public final MultiStateView loadingView;

  /**
   * Refers to the same object as rootView. It is filled by a cast of the root, not by an id
   * lookup.
   */
  @NonNull
  public final RxFocusedFrameLayout root;

  private FragmentTvPlaybackCatalogBinding(@NonNull RxFocusedFrameLayout rootView,
      @NonNull ImageViewCompat arrowDown, @NonNull LinearLayout categoriesContainer,
      @NonNull RecyclerView categoriesList, @NonNull RecyclerView channelsList,
      @NonNull View containerDivider, @NonNull View divider, @NonNull TextView emptyView,
      @NonNull ViewNavigationInfoChannelsListBinding instructions,
      @NonNull MultiStateView loadingView, @NonNull RxFocusedFrameLayout root) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.categoriesContainer = categoriesContainer;
    this.categoriesList = categoriesList;
    this.channelsList = channelsList;
    this.containerDivider = containerDivider;
    this.divider = divider;
    this.emptyView = emptyView;
    this.instructions = instructions;
    this.loadingView = loadingView;
    this.root = root;
  }

  @Override
  @NonNull
  public RxFocusedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvPlaybackCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvPlaybackCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tv_playback_catalog, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvPlaybackCatalogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup. On the first null result the break leaves id naming
    // that view for the error message.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.arrowDown;
      ImageViewCompat arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.categoriesContainer;
      LinearLayout categoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoriesContainer == null) {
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

      id = R.id.containerDivider;
      View containerDivider = ViewBindings.findChildViewById(rootView, id);
      if (containerDivider == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.instructions;
      // The included block is first found as a plain View. This check only catches the case where
      // no view with the instructions id exists at all.
      View instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }
      // The child views of the included block are bound by that class's own bind, and the result
      // replaces the raw view when the object is built.
      ViewNavigationInfoChannelsListBinding binding_instructions = ViewNavigationInfoChannelsListBinding.bind(instructions);

      id = ott.i7.mw.client.tv.R.id.loadingView;
      MultiStateView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // This cast has no check. A root of another type throws a ClassCastException instead of the
      // missing-view exception.
      RxFocusedFrameLayout root = (RxFocusedFrameLayout) rootView;

      // The root is cast a second time for rootView, so rootView and root end up as the same
      // object.
      return new FragmentTvPlaybackCatalogBinding((RxFocusedFrameLayout) rootView, arrowDown,
          categoriesContainer, categoriesList, channelsList, containerDivider, divider, emptyView,
          binding_instructions, loadingView, root);
    }
    // The saved int id is turned into its resource name only when a required view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
