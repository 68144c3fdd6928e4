/*
 * Binds the shows list layout: a MultiStateView root around an empty-state text view, a
 * ContentLoadingProgressBar, and a RecyclerView of shows inside a DispatchFocusFrameLayout
 * container. inflate creates the view tree and passes it to bind. bind looks up the four children
 * by id, reuses the root as stateView, and either returns a full binding or throws on the first
 * missing child.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.DispatchFocusFrameLayout;
import com.kennyc.view.MultiStateView;

public final class FragmentTvShowsListBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ContentLoadingProgressBar progress;

  /**
   * The root itself, the same reference as rootView; bind never searches for it.
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final DispatchFocusFrameLayout tvShowsContainer;

  @NonNull
  public final RecyclerView tvShowsList;

  private FragmentTvShowsListBinding(@NonNull MultiStateView rootView, @NonNull TextView emptyView,
      @NonNull ContentLoadingProgressBar progress, @NonNull MultiStateView stateView,
      @NonNull DispatchFocusFrameLayout tvShowsContainer, @NonNull RecyclerView tvShowsList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.progress = progress;
    this.stateView = stateView;
    this.tvShowsContainer = tvShowsContainer;
    this.tvShowsList = tvShowsList;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvShowsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the tree is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvShowsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new layout root; the optional attach follows as a separate
    // step.
    View root = inflater.inflate(R.layout.fragment_tv_shows_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is emptyView, progress, root cast, tvShowsContainer, tvShowsList. If progress and
   * tvShowsList are both missing, progress is the one reported.
   */
  @NonNull
  public static FragmentTvShowsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = ott.i7.mw.client.tv.R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of the wrong type throws ClassCastException
      // after emptyView and progress are found but before the container and list are checked.
      MultiStateView stateView = (MultiStateView) rootView;

      id = R.id.tvShowsContainer;
      DispatchFocusFrameLayout tvShowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvShowsContainer == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.tvShowsList;
      RecyclerView tvShowsList = ViewBindings.findChildViewById(rootView, id);
      if (tvShowsList == null) {
        break missingId;
      }

      return new FragmentTvShowsListBinding((MultiStateView) rootView, emptyView, progress,
          stateView, tvShowsContainer, tvShowsList);
    }
    // id holds the first id whose lookup returned null; the exception carries its full resource
    // name, and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
