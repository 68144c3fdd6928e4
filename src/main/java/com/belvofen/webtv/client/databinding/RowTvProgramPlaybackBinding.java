/*
 * Wraps one inflated playback-controls row, holding typed references to its eleven child views
 * (aspect-ratio button and label, position and duration texts, previous/next and seek buttons,
 * go-to-live button, play/pause image, seek bar) and its constraint-layout root. Both inflate
 * overloads end in bind, which is also the entry point for a view tree that was already inflated.
 * bind looks up every child by id and throws if any one is absent. All fields are final, so a
 * binding stays tied to the view tree it was built from.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;

public final class RowTvProgramPlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton aspectRatio;

  @NonNull
  public final TextView aspectRatioLabel;

  @NonNull
  public final TextView currentPosition;

  @NonNull
  public final AppCompatImageButton fastBackward;

  @NonNull
  public final AppCompatImageButton fastForward;

  @NonNull
  public final AppCompatButton goToLive;

  @NonNull
  public final AppCompatImageButton next;

  @NonNull
  public final ImageViewCompat playPause;

  @NonNull
  public final VideoSeekBar playbackProgress;

  @NonNull
  public final AppCompatImageButton previous;

  @NonNull
  public final TextView totalDuration;

  /**
   * Private so that instances come only from bind, after every child view has been found non-null.
   */
  private RowTvProgramPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton aspectRatio, @NonNull TextView aspectRatioLabel,
      @NonNull TextView currentPosition, @NonNull AppCompatImageButton fastBackward,
      @NonNull AppCompatImageButton fastForward, @NonNull AppCompatButton goToLive,
      @NonNull AppCompatImageButton next, @NonNull ImageViewCompat playPause,
      @NonNull VideoSeekBar playbackProgress, @NonNull AppCompatImageButton previous,
      @NonNull TextView totalDuration) {
    this.rootView = rootView;
    this.aspectRatio = aspectRatio;
    this.aspectRatioLabel = aspectRatioLabel;
    this.currentPosition = currentPosition;
    this.fastBackward = fastBackward;
    this.fastForward = fastForward;
    this.goToLive = goToLive;
    this.next = next;
    this.playPause = playPause;
    this.playbackProgress = playbackProgress;
    this.previous = previous;
    this.totalDuration = totalDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated view is detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that attaching happens separately below. The parent,
    // when given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.row_tv_program_playback, parent, false);
    // When attachToParent is true, parent must be non-null for the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTvProgramPlaybackBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this labeled block, skips the return and reaches the error path with id
    // still holding the id that failed. For example, if goToLive is not found, id holds goToLive's
    // id and the message names that resource.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.aspectRatio;
      // Lookups run in a fixed order, so when several views are missing, only the first one in
      // this order is reported.
      AppCompatImageButton aspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatio == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.aspectRatioLabel;
      TextView aspectRatioLabel = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioLabel == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.currentPosition;
      TextView currentPosition = ViewBindings.findChildViewById(rootView, id);
      if (currentPosition == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.fastBackward;
      AppCompatImageButton fastBackward = ViewBindings.findChildViewById(rootView, id);
      if (fastBackward == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.fastForward;
      AppCompatImageButton fastForward = ViewBindings.findChildViewById(rootView, id);
      if (fastForward == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.goToLive;
      AppCompatButton goToLive = ViewBindings.findChildViewById(rootView, id);
      if (goToLive == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.next;
      AppCompatImageButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.playPause;
      ImageViewCompat playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.playbackProgress;
      VideoSeekBar playbackProgress = ViewBindings.findChildViewById(rootView, id);
      if (playbackProgress == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.previous;
      AppCompatImageButton previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.totalDuration;
      TextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new RowTvProgramPlaybackBinding((ConstraintLayout) rootView, aspectRatio,
          aspectRatioLabel, currentPosition, fastBackward, fastForward, goToLive, next, playPause,
          playbackProgress, previous, totalDuration);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
