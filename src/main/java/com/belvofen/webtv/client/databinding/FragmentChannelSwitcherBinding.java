/*
 * Gives typed access to the channel-switcher layout's number text and its two spacers under a
 * ConstraintLayout root. A tree built by inflate, or passed in directly, goes to bind. bind looks
 * up endPadding, number and topPadding in that order and either builds the object or throws,
 * naming the first missing id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class FragmentChannelSwitcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space endPadding;

  @NonNull
  public final TextView number;

  @NonNull
  public final Space topPadding;

  private FragmentChannelSwitcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space endPadding, @NonNull TextView number, @NonNull Space topPadding) {
    this.rootView = rootView;
    this.endPadding = endPadding;
    this.number = number;
    this.topPadding = topPadding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the layout's own top view, which bind needs; a
    // non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_channel_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelSwitcherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The spacer views are required too, so a layout without endPadding or topPadding fails just
      // like one without number.
      id = R.id.endPadding;
      Space endPadding = ViewBindings.findChildViewById(rootView, id);
      if (endPadding == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.topPadding;
      Space topPadding = ViewBindings.findChildViewById(rootView, id);
      if (topPadding == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new FragmentChannelSwitcherBinding((ConstraintLayout) rootView, endPadding, number,
          topPadding);
    }
    // Only reached by a break, so id names the first of the three lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
