/*
 * Binds the TV-channels empty-state layout, exposing its root ConstraintLayout and an emptyView of
 * the app's SubpixelTextView type. Both inflate overloads inflate the layout and route through
 * bind. bind can also be called on a view inflated elsewhere. It returns a ready binding, or
 * throws when emptyView cannot be found under the root.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewStateTvChannelsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubpixelTextView emptyView;

  private ViewStateTvChannelsEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubpixelTextView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateTvChannelsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateTvChannelsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching only derives layout parameters. The root is added by
    // hand afterwards, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_state_tv_channels_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateTvChannelsEmptyBinding bind(@NonNull View rootView) {
    // Finds each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      SubpixelTextView emptyView = ViewBindings.findChildViewById(rootView, ott.i7.mw.client.tv.R.id.emptyView);
      if (emptyView == null) {
        id = ott.i7.mw.client.tv.R.id.emptyView;
        break missingId;
      }
      // The unchecked cast means bind also expects the layout's top view to be a ConstraintLayout;
      // otherwise it fails with ClassCastException.
      return new ViewStateTvChannelsEmptyBinding((ConstraintLayout) rootView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
