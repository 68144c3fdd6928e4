/*
 * Holds typed references to the views of the fragment_movies_list layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up each required child by id in a
 * fixed order and throws on the first one that is absent. The root is a MultiStateView that also
 * serves as loadingView, so both refer to the same object.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.kennyc.view.MultiStateView;

public final class FragmentMoviesListBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final VerticalGridView itemsList;

  @NonNull
  public final ContentLoadingProgressBar loadingMoreProgress;

  /**
   * Same object as rootView. It is taken from the root, not searched for as a separate child.
   */
  @NonNull
  public final MultiStateView loadingView;

  private FragmentMoviesListBinding(@NonNull MultiStateView rootView, @NonNull TextView emptyView,
      @NonNull VerticalGridView itemsList,
      @NonNull ContentLoadingProgressBar loadingMoreProgress,
      @NonNull MultiStateView loadingView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.itemsList = itemsList;
    this.loadingMoreProgress = loadingMoreProgress;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviesListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent is passed only so the inflater can build layout
    // params that suit it, and attaching is done by the step below.
    View root = inflater.inflate(R.layout.fragment_movies_list, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoviesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.itemsList;
      VerticalGridView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.loadingMoreProgress;
      ContentLoadingProgressBar loadingMoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingMoreProgress == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, so it has no missing-id check. A root of any
      // other type throws ClassCastException.
      MultiStateView loadingView = (MultiStateView) rootView;

      return new FragmentMoviesListBinding((MultiStateView) rootView, emptyView, itemsList,
          loadingMoreProgress, loadingView);
    }
    // id still holds the lookup that failed. For example, if emptyView is found but itemsList is
    // not, the message names itemsList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
