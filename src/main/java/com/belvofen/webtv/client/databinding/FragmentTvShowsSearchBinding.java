/*
 * Binds the TV-show search screen layout to typed fields, so callers reach its progress bar,
 * search input, state view, show list and list container without doing their own lookups. Both
 * inflate overloads end in bind, and a caller that already has an inflated root can call bind
 * directly. bind resolves each child by id in a fixed order and stops at the first one it cannot
 * find. A binding object therefore exists only when all five children are present.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.DispatchFocusFrameLayout;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.kennyc.view.MultiStateView;

public final class FragmentTvShowsSearchBinding implements ViewBinding {

  /**
   * Kept private and exposed only through getRoot, which returns it as the focus-wrapper type so
   * callers need no cast.
   */
  @NonNull private final PersistentFocusWrapper rootView;

  @NonNull public final ContentLoadingProgressBar progress;

  @NonNull public final EditTextCompat searchInput;

  @NonNull public final MultiStateView stateView;

  @NonNull public final RecyclerView tvShows;

  @NonNull public final DispatchFocusFrameLayout tvShowsContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentTvShowsSearchBinding(
      @NonNull PersistentFocusWrapper rootView,
      @NonNull ContentLoadingProgressBar progress,
      @NonNull EditTextCompat searchInput,
      @NonNull MultiStateView stateView,
      @NonNull RecyclerView tvShows,
      @NonNull DispatchFocusFrameLayout tvShowsContainer) {
    this.rootView = rootView;
    this.progress = progress;
    this.searchInput = searchInput;
    this.stateView = stateView;
    this.tvShows = tvShows;
    this.tvShowsContainer = tvShowsContainer;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvShowsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvShowsSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here and attaching is done by addView below. When
    // attachToParent is true, parent must be non-null or addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tv_shows_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvShowsSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // missing, and the error message below is built from it.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.searchInput;
      EditTextCompat searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.stateView;
      MultiStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.tvShows;
      RecyclerView tvShows = ViewBindings.findChildViewById(rootView, id);
      if (tvShows == null) {
        break missingId;
      }

      id = R.id.tvShowsContainer;
      DispatchFocusFrameLayout tvShowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvShowsContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a PersistentFocusWrapper; a root of any other type
      // throws ClassCastException here.
      return new FragmentTvShowsSearchBinding((PersistentFocusWrapper) rootView, progress,
          searchInput, stateView, tvShows, tvShowsContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
