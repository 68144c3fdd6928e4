/*
 * Binds the empty-state layout shown for a TV-shows search, giving typed access to its root
 * ConstraintLayout and its emptyView text. Both inflate overloads inflate that layout and delegate
 * to bind. bind can also wrap a view inflated elsewhere, and it throws if emptyView is not found
 * under it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class ViewStateTvShowsSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyView;

  private ViewStateTvShowsSearchEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateTvShowsSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateTvShowsSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters. Attaching is done manually afterwards, and that needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_state_tv_shows_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateTvShowsSearchEmptyBinding bind(@NonNull View rootView) {
    // Finds each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      TextView emptyView = ViewBindings.findChildViewById(rootView, ott.i7.mw.client.tv.R.id.emptyView);
      if (emptyView == null) {
        id = ott.i7.mw.client.tv.R.id.emptyView;
        break missingId;
      }
      // The root is cast directly, so a top view that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewStateTvShowsSearchEmptyBinding((ConstraintLayout) rootView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
