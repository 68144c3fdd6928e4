/*
 * Abstract binding for the fragment_ellas_recording_playback layout. It exposes the layout's
 * SeekBar and holds one bindable variable, a RecordingPlaybackFragment, read through getFragment
 * and written through setFragment, which the subclass implements. The subclass passes the SeekBar
 * found while mapping the tree to the constructor. The static factories inflate the layout or bind
 * an existing root.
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

public abstract class FragmentEllasRecordingPlaybackBinding extends ViewDataBinding {
  /**
   * The seek bar with id playbackProgress, set once in the constructor; it is final and marked
   * non-null.
   */
  @NonNull
  public final android.widget.SeekBar playbackProgress;

  /**
   * The layout variable; it stays null until setFragment or setVariable stores a fragment.
   */
  @Bindable
  protected com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingPlaybackFragment mFragment;

  protected FragmentEllasRecordingPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.SeekBar playbackProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playbackProgress = playbackProgress;
  }

  /**
   * The subclass implements this, and setVariable with the matching id routes to it.
   */
  public abstract void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingPlaybackFragment fragment);

  @Nullable
  public com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingPlaybackFragment getFragment() {
    // Returns the stored fragment, or null if none has been set.
    return mFragment;
  }

  @NonNull
  public static FragmentEllasRecordingPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The library inflates the layout and builds the subclass, filling playbackProgress;
    // attachToRoot true also adds the root to the parent.
    return ViewDataBinding.<FragmentEllasRecordingPlaybackBinding>inflateInternal(inflater, R.layout.fragment_ellas_recording_playback, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEllasRecordingPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEllasRecordingPlaybackBinding bind(@NonNull View view) {
    // The view must be the root of fragment_ellas_recording_playback; the library's choice of
    // class by layout id makes the cast valid.
    return (FragmentEllasRecordingPlaybackBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ellas_recording_playback);
  }
}
