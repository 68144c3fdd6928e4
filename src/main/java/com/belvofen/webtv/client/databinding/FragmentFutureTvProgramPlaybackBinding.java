/*
 * Declares the binding for the fragment_future_tv_program_playback layout. It exposes the
 * play/pause MaterialButton and the playback SeekBar by their view ids, and it holds one bindable
 * variable: the TvProgramPlaybackFragment whose LiveData and click methods the layout uses. The
 * concrete subclass supplies setFragment, which stores the fragment and queues a rebind, while
 * getFragment returns whatever was last set. Static inflate and bind methods create instances
 * through the default binding component.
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

public abstract class FragmentFutureTvProgramPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton playPause;

  @NonNull
  public final android.widget.SeekBar playbackProgress;

  @Bindable
  protected com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvProgramPlaybackFragment mFragment;

  protected FragmentFutureTvProgramPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton playPause,
      android.widget.SeekBar playbackProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playPause = playPause;
    this.playbackProgress = playbackProgress;
  }

  public abstract void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvProgramPlaybackFragment fragment);

  @Nullable
  public com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvProgramPlaybackFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentFutureTvProgramPlaybackBinding>inflateInternal(inflater, R.layout.fragment_future_tv_program_playback, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFutureTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureTvProgramPlaybackBinding bind(@NonNull View view) {
    return (FragmentFutureTvProgramPlaybackBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_future_tv_program_playback);
  }
}
