/*
 * Inflates or attaches the fragment_ellas_tv_program_playback layout and exposes its playPause and
 * epg MaterialButtons and its playbackProgress SeekBar, plus one bindable variable holding a
 * TvProgramPlaybackFragment. The concrete subclass stores that variable through setFragment, and
 * getFragment reads it back from the shared protected field.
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

public abstract class FragmentEllasTvProgramPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton epg;

  @NonNull
  public final com.google.android.material.button.MaterialButton playPause;

  @NonNull
  public final android.widget.SeekBar playbackProgress;

  /**
   * Set through setFragment and returned by getFragment; it is null until a fragment is set.
   */
  @Bindable
  protected com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment mFragment;

  /**
   * The view arguments come in the order playPause, playbackProgress, epg, which differs from the
   * field order; the subclass passes array slots 1, 2 and 3 in that order.
   */
  protected FragmentEllasTvProgramPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton playPause,
      android.widget.SeekBar playbackProgress,
      com.google.android.material.button.MaterialButton epg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.epg = epg;
    this.playPause = playPause;
    this.playbackProgress = playbackProgress;
  }

  /**
   * Accepts null, which clears the stored fragment.
   */
  public abstract void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment fragment);

  @Nullable
  public com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentEllasTvProgramPlaybackBinding>inflateInternal(inflater, R.layout.fragment_ellas_tv_program_playback, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEllasTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEllasTvProgramPlaybackBinding bind(@NonNull View view) {
    return (FragmentEllasTvProgramPlaybackBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ellas_tv_program_playback);
  }
}
