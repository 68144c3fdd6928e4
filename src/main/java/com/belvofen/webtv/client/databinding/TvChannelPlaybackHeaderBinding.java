/*
 * Binds the views of the tv_channel_playback_header layout to typed fields, so callers reach the
 * clock, date, program and channel widgets without doing their own lookups. Either inflate
 * overload inflates the layout and hands the root to bind. bind resolves each child by id, throws
 * if any is missing, and passes every result to the private constructor. The resulting object
 * never changes its references, and getRoot returns the same ConstraintLayout that bind received.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class TvChannelPlaybackHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final TextView currentProgramDescription;

  @NonNull
  public final SubpixelTextView currentProgramName;

  @NonNull
  public final ProgressBar currentProgramProgress;

  @NonNull
  public final SubpixelTextView currentProgramTime;

  @NonNull
  public final TextClock date;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final SubpixelTextView tvChannelName;

  @NonNull
  public final SubpixelTextView tvChannelNumber;

  @NonNull
  public final ImageViewCompat tvChannelPoster;

  @NonNull
  public final SubpixelTextView tvChannelTags;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private TvChannelPlaybackHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextClock clock,
      @NonNull TextView currentProgramDescription, @NonNull SubpixelTextView currentProgramName,
      @NonNull ProgressBar currentProgramProgress, @NonNull SubpixelTextView currentProgramTime,
      @NonNull TextClock date, @NonNull ConstraintLayout headerView,
      @NonNull SubpixelTextView tvChannelName, @NonNull SubpixelTextView tvChannelNumber,
      @NonNull ImageViewCompat tvChannelPoster, @NonNull SubpixelTextView tvChannelTags) {
    this.rootView = rootView;
    this.clock = clock;
    this.currentProgramDescription = currentProgramDescription;
    this.currentProgramName = currentProgramName;
    this.currentProgramProgress = currentProgramProgress;
    this.currentProgramTime = currentProgramTime;
    this.date = date;
    this.headerView = headerView;
    this.tvChannelName = tvChannelName;
    this.tvChannelNumber = tvChannelNumber;
    this.tvChannelPoster = tvChannelPoster;
    this.tvChannelTags = tvChannelTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvChannelPlaybackHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvChannelPlaybackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent lets the inflater build layout params for the root, while false keeps the
    // root detached, so attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.tv_channel_playback_header, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvChannelPlaybackHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup last tried, so after a break it names the first view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and reaching the
    // return means every required view exists. For example, if clock resolves but
    // currentProgramDescription does not, id is left at R.id.currentProgramDescription and the
    // message reports that name.
    missingId: {
      id = R.id.clock;
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.currentProgramDescription;
      TextView currentProgramDescription = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramDescription == null) {
        break missingId;
      }

      id = R.id.currentProgramName;
      SubpixelTextView currentProgramName = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramName == null) {
        break missingId;
      }

      id = R.id.currentProgramProgress;
      ProgressBar currentProgramProgress = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramProgress == null) {
        break missingId;
      }

      id = R.id.currentProgramTime;
      SubpixelTextView currentProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramTime == null) {
        break missingId;
      }

      id = R.id.date;
      TextClock date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // This is a cast of the root itself, not a lookup, so it has no null check, and a root that
      // is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout headerView = (ConstraintLayout) rootView;

      id = R.id.tvChannelName;
      SubpixelTextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tvChannelNumber;
      SubpixelTextView tvChannelNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelNumber == null) {
        break missingId;
      }

      id = R.id.tvChannelPoster;
      ImageViewCompat tvChannelPoster = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelPoster == null) {
        break missingId;
      }

      id = R.id.tvChannelTags;
      SubpixelTextView tvChannelTags = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTags == null) {
        break missingId;
      }

      return new TvChannelPlaybackHeaderBinding((ConstraintLayout) rootView, clock,
          currentProgramDescription, currentProgramName, currentProgramProgress,
          currentProgramTime, date, headerView, tvChannelName, tvChannelNumber, tvChannelPoster,
          tvChannelTags);
    }
    // getResourceName yields the full package:type/entry name, so the message is readable rather
    // than a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers never receive a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
