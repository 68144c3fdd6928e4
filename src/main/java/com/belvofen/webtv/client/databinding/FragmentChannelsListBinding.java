/*
 * Gives typed access to the channel list screen: an empty-state text, a focus-wrapper frame and
 * the items list, all inside a MultiStateView that is also the root. bind finds the three children
 * by id in order, then reuses the root itself as loadingView, and throws naming the first missing
 * id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.kennyc.view.MultiStateView;

public final class FragmentChannelsListBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final FrameLayout focusWrapper;

  @NonNull
  public final RecyclerView itemsList;

  /**
   * Same object as rootView; bind assigns both from the one cast of the root, so both fields refer
   * to one view.
   */
  @NonNull
  public final MultiStateView loadingView;

  private FragmentChannelsListBinding(@NonNull MultiStateView rootView,
      @NonNull TextView emptyView, @NonNull FrameLayout focusWrapper,
      @NonNull RecyclerView itemsList, @NonNull MultiStateView loadingView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.focusWrapper = focusWrapper;
    this.itemsList = itemsList;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root rather than parent, and bind needs
    // that root.
    View root = inflater.inflate(R.layout.fragment_channels_list, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = ott.i7.mw.client.tv.R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.focusWrapper;
      FrameLayout focusWrapper = ViewBindings.findChildViewById(rootView, id);
      if (focusWrapper == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.itemsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      // The loading view is the root itself, taken by cast instead of lookup, since
      // findChildViewById only searches below the root; a root that is not a MultiStateView throws
      // ClassCastException.
      MultiStateView loadingView = (MultiStateView) rootView;

      return new FragmentChannelsListBinding((MultiStateView) rootView, emptyView, focusWrapper,
          itemsList, loadingView);
    }
    // Reached only by a break, with id still naming the lookup that failed; for example, a missing
    // focusWrapper is reported after emptyView was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
