/*
 * Binds the catalog channels layout, whose root is itself a MultiStateView that wraps a channels
 * list and an empty-state text. bind looks up the two children by id, then treats the root as the
 * loading view. Because of this, getRoot and loadingView return the same object. inflate builds
 * the layout and passes it to bind.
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
import com.kennyc.view.MultiStateView;

public final class FragmentTvPlaybackCatalogChannelsBinding implements ViewBinding {
  /**
   * Also stored in loadingView, since the root of this layout is the loading view itself.
   */
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final RecyclerView channelsList;

  @NonNull
  public final TextView emptyView;

  /**
   * Not a child of the root. bind fills it by casting the root, so switching its state affects the
   * whole layout.
   */
  @NonNull
  public final MultiStateView loadingView;

  private FragmentTvPlaybackCatalogChannelsBinding(@NonNull MultiStateView rootView,
      @NonNull RecyclerView channelsList, @NonNull TextView emptyView,
      @NonNull MultiStateView loadingView) {
    this.rootView = rootView;
    this.channelsList = channelsList;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvPlaybackCatalogChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvPlaybackCatalogChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tv_playback_catalog_channels, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvPlaybackCatalogChannelsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only two ids are looked up here. id is set before each lookup so a break can report which
    // child was not found.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.channelsList;
      RecyclerView channelsList = ViewBindings.findChildViewById(rootView, id);
      if (channelsList == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast is not checked. A root that is not a MultiStateView throws a ClassCastException
      // here, after both lookups have succeeded.
      MultiStateView loadingView = (MultiStateView) rootView;

      return new FragmentTvPlaybackCatalogChannelsBinding((MultiStateView) rootView, channelsList,
          emptyView, loadingView);
    }
    // getResourceName turns the saved id into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
