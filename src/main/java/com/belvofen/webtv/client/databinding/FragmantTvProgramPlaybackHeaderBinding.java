/*
 * Binds the fragmant_tv_program_playback_header layout to typed fields for the channel logo and
 * name, a clock, and the programme's date, description and name. inflate creates the
 * ConstraintLayout tree and hands it to bind. bind resolves the six children in declaration order
 * and either returns a fully populated instance or throws, naming the first absent id. The
 * instance only holds references; it does not set any text or images.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class FragmantTvProgramPlaybackHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCompat channelLogo;

  @NonNull
  public final SubpixelTextView channelName;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final SubpixelTextView programDate;

  @NonNull
  public final SubpixelTextView programDescription;

  @NonNull
  public final SubpixelTextView programName;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmantTvProgramPlaybackHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCompat channelLogo, @NonNull SubpixelTextView channelName,
      @NonNull TextClock clock, @NonNull SubpixelTextView programDate,
      @NonNull SubpixelTextView programDescription, @NonNull SubpixelTextView programName) {
    this.rootView = rootView;
    this.channelLogo = channelLogo;
    this.channelName = channelName;
    this.clock = clock;
    this.programDate = programDate;
    this.programDescription = programDescription;
    this.programName = programName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmantTvProgramPlaybackHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmantTvProgramPlaybackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the inflated header, not the parent. Here the
    // parent only feeds layout params. Attaching follows only on request and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragmant_tv_program_playback_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmantTvProgramPlaybackHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run channelLogo, channelName, clock, programDate, programDescription, programName.
    // If, say, both clock and programName are absent, the block breaks at clock and the exception
    // names only that id.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.channelLogo;
      ImageViewCompat channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.channelName;
      SubpixelTextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.clock;
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.programDate;
      SubpixelTextView programDate = ViewBindings.findChildViewById(rootView, id);
      if (programDate == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.programDescription;
      SubpixelTextView programDescription = ViewBindings.findChildViewById(rootView, id);
      if (programDescription == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.programName;
      SubpixelTextView programName = ViewBindings.findChildViewById(rootView, id);
      if (programName == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById skips rootView itself. A
      // root that is not a ConstraintLayout throws ClassCastException.
      return new FragmantTvProgramPlaybackHeaderBinding((ConstraintLayout) rootView, channelLogo,
          channelName, clock, programDate, programDescription, programName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
