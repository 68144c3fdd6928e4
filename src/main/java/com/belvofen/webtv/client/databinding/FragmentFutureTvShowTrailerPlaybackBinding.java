/*
 * Declares the binding for the fragment_future_tv_show_trailer_playback layout. It exposes the
 * playback SeekBar by its view id and holds a single bindable variable: the
 * TvShowTrailerPlaybackFragment whose LiveData and click methods the layout uses. The concrete
 * subclass implements setFragment to store the fragment and queue a rebind, and getFragment
 * returns the last value set. Static inflate and bind methods create instances through the default
 * binding component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public abstract class FragmentFutureTvShowTrailerPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.SeekBar playbackProgress;

  @Bindable
  protected com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowTrailerPlaybackFragment mFragment;

  protected FragmentFutureTvShowTrailerPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.SeekBar playbackProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playbackProgress = playbackProgress;
  }

  public abstract void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowTrailerPlaybackFragment fragment);

  @Nullable
  public com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowTrailerPlaybackFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureTvShowTrailerPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentFutureTvShowTrailerPlaybackBinding>inflateInternal(inflater, R.layout.fragment_future_tv_show_trailer_playback, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFutureTvShowTrailerPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so placing the root is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureTvShowTrailerPlaybackBinding bind(@NonNull View view) {
    return (FragmentFutureTvShowTrailerPlaybackBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_future_tv_show_trailer_playback);
  }
}
