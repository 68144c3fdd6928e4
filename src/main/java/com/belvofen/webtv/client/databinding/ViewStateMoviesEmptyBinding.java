/*
 * Wraps the movies empty-state layout, giving typed access to its root ConstraintLayout and its
 * single emptyView text. Both inflate overloads inflate the layout and then call bind. A view
 * inflated elsewhere can also be passed straight to bind. bind looks up the child and returns a
 * ready binding, or throws when the child is absent.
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

public final class ViewStateMoviesEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyView;

  private ViewStateMoviesEmptyBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewStateMoviesEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateMoviesEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root the parent's layout parameters.
    // The root is attached by hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_state_movies_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateMoviesEmptyBinding bind(@NonNull View rootView) {
    // Finds each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      TextView emptyView = ViewBindings.findChildViewById(rootView, ott.i7.mw.client.tv.R.id.emptyView);
      if (emptyView == null) {
        id = ott.i7.mw.client.tv.R.id.emptyView;
        break missingId;
      }
      // The root is cast without a check, so the layout's top view must be a ConstraintLayout or
      // this throws ClassCastException.
      return new ViewStateMoviesEmptyBinding((ConstraintLayout) rootView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
