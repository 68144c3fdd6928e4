/*
 * Holds typed references to the views of dialog_future_track_selection: audio, subtitles and close
 * buttons, a text label for each, a title and a vertical grid of items. The field set matches the
 * Ellas track dialog but is bound to its own layout, so the two can change independently. There
 * are no bindable variables. The static factory methods create the instance through
 * ViewDataBinding, and the constructor stores each view it is given.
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

public abstract class DialogFutureTrackSelectionBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton audio;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView audioLabel;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton close;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView closeLabel;

  @NonNull
  public final androidx.leanback.widget.VerticalGridView items;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton subtitles;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView subtitlesLabel;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView title;

  /**
   * Only a subclass calls this, handing over the views found in the inflated layout.
   * _localFieldCount is passed straight to ViewDataBinding.
   */
  protected DialogFutureTrackSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.floatingactionbutton.FloatingActionButton audio,
      com.belvofen.webtv.client.SubpixelTextView audioLabel,
      com.google.android.material.floatingactionbutton.FloatingActionButton close,
      com.belvofen.webtv.client.SubpixelTextView closeLabel,
      androidx.leanback.widget.VerticalGridView items,
      com.google.android.material.floatingactionbutton.FloatingActionButton subtitles,
      com.belvofen.webtv.client.SubpixelTextView subtitlesLabel,
      com.belvofen.webtv.client.SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audio = audio;
    this.audioLabel = audioLabel;
    this.close = close;
    this.closeLabel = closeLabel;
    this.items = items;
    this.subtitles = subtitles;
    this.subtitlesLabel = subtitlesLabel;
    this.title = title;
  }

  /**
   * Inflates dialog_future_track_selection with the default component and lets ViewDataBinding
   * pick the matching binding class.
   */
  @NonNull
  public static DialogFutureTrackSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogFutureTrackSelectionBinding>inflateInternal(inflater, R.layout.dialog_future_track_selection, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shortcut that inflates with no parent and leaves the view detached.
   */
  @NonNull
  public static DialogFutureTrackSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding for a view that is already the root of dialog_future_track_selection.
   */
  @NonNull
  public static DialogFutureTrackSelectionBinding bind(@NonNull View view) {
    return (DialogFutureTrackSelectionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_future_track_selection);
  }
}
