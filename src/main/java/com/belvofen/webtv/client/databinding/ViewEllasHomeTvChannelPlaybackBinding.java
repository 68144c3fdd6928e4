/*
 * Base binding for the home TV channel playback layout, giving callers direct references to three
 * views: the card, the player and the player's GlowCardView container. The constructor takes those
 * views from a subclass and stores them once. The static inflate and bind methods get instances
 * through the library with the default DataBindingComponent.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public abstract class ViewEllasHomeTvChannelPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.card.MaterialCardView card;

  @NonNull
  public final com.belvofen.webtv.client.PlayerView player;

  @NonNull
  public final com.belvofen.webtv.client.ellas.ui.view.GlowCardView playerContainer;

  /**
   * Subclasses must pass the views in the order card, player, playerContainer. The fields are
   * final and are set only here.
   */
  protected ViewEllasHomeTvChannelPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.card.MaterialCardView card,
      com.belvofen.webtv.client.PlayerView player,
      com.belvofen.webtv.client.ellas.ui.view.GlowCardView playerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.player = player;
    this.playerContainer = playerContainer;
  }

  @NonNull
  public static ViewEllasHomeTvChannelPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates into root, attaching only if attachToRoot is true, and returns the binding the
    // library builds for this layout.
    return ViewDataBinding.<ViewEllasHomeTvChannelPlaybackBinding>inflateInternal(inflater, R.layout.view_ellas_home_tv_channel_playback, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEllasHomeTvChannelPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and false leaves the inflated root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasHomeTvChannelPlaybackBinding bind(@NonNull View view) {
    return (ViewEllasHomeTvChannelPlaybackBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_ellas_home_tv_channel_playback);
  }
}
