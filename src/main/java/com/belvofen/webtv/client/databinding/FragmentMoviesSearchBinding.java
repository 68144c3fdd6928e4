/*
 * Holds typed references to the views of the fragment_movies_search layout, whose root is a
 * PersistentFocusWrapper. The inflate overloads create the tree and pass it to bind. bind finds
 * the empty view, loading view, movie list and search input by id, in that order, and builds the
 * binding only if all four exist. Unlike the layouts whose root is the loading view, here
 * loadingView is a separate child found by lookup.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.kennyc.view.MultiStateView;

public final class FragmentMoviesSearchBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot.
   */
  @NonNull
  private final PersistentFocusWrapper rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final RecyclerView moviesList;

  @NonNull
  public final EditTextCompat searchInput;

  private FragmentMoviesSearchBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull TextView emptyView, @NonNull MultiStateView loadingView,
      @NonNull RecyclerView moviesList, @NonNull EditTextCompat searchInput) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.moviesList = moviesList;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviesSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked to. The parent only supplies layout params, and
    // the add happens next.
    View root = inflater.inflate(R.layout.fragment_movies_search, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoviesSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Found as a child by id, so a missing loading view fails the bind like any other view.
      MultiStateView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.moviesList;
      RecyclerView moviesList = ViewBindings.findChildViewById(rootView, id);
      if (moviesList == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditTextCompat searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a PersistentFocusWrapper.
      return new FragmentMoviesSearchBinding((PersistentFocusWrapper) rootView, emptyView,
          loadingView, moviesList, searchInput);
    }
    // Reports only the first missing id. If moviesList and searchInput are both absent, the
    // message names moviesList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
