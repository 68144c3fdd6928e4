/*
 * Binds the program playback layout, rooted at a PersistentFocusWrapper, to 20 typed fields
 * covering buttons, program and channel text, a progress bar and five Space views. Both inflate
 * overloads end in bind. bind checks each child by id in field order and throws on the first one
 * absent, so any returned instance has every field set. The fields are final and public, letting
 * callers reach the views directly without further lookups.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;

public final class FragmentProgramPlaybackBinding implements ViewBinding {
  @NonNull
  private final PersistentFocusWrapper rootView;

  @NonNull
  public final Space bottomGuide;

  @NonNull
  public final AppCompatImageButton cc;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView currentPosition;

  @NonNull
  public final Space endGuide;

  @NonNull
  public final AppCompatImageButton fastBackward;

  @NonNull
  public final AppCompatImageButton fastForward;

  @NonNull
  public final Button goLive;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final AppCompatImageButton next;

  @NonNull
  public final AppCompatImageButton playPause;

  @NonNull
  public final AppCompatImageButton previous;

  @NonNull
  public final TextView programDescription;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView programTime;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Space progressGuide;

  @NonNull
  public final Space startGuide;

  @NonNull
  public final Space topGuide;

  @NonNull
  public final TextView totalDuration;

  /**
   * Reached only from bind; the root is stored apart from the 20 children and exposed through
   * getRoot.
   */
  private FragmentProgramPlaybackBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull Space bottomGuide, @NonNull AppCompatImageButton cc,
      @NonNull TextView channelName, @NonNull TextView currentPosition, @NonNull Space endGuide,
      @NonNull AppCompatImageButton fastBackward, @NonNull AppCompatImageButton fastForward,
      @NonNull Button goLive, @NonNull ImageViewCompat logo, @NonNull AppCompatImageButton next,
      @NonNull AppCompatImageButton playPause, @NonNull AppCompatImageButton previous,
      @NonNull TextView programDescription, @NonNull TextView programName,
      @NonNull TextView programTime, @NonNull ProgressBar progress,
      @NonNull Space progressGuide, @NonNull Space startGuide, @NonNull Space topGuide,
      @NonNull TextView totalDuration) {
    this.rootView = rootView;
    this.bottomGuide = bottomGuide;
    this.cc = cc;
    this.channelName = channelName;
    this.currentPosition = currentPosition;
    this.endGuide = endGuide;
    this.fastBackward = fastBackward;
    this.fastForward = fastForward;
    this.goLive = goLive;
    this.logo = logo;
    this.next = next;
    this.playPause = playPause;
    this.previous = previous;
    this.programDescription = programDescription;
    this.programName = programName;
    this.programTime = programTime;
    this.progress = progress;
    this.progressGuide = progressGuide;
    this.startGuide = startGuide;
    this.topGuide = topGuide;
    this.totalDuration = totalDuration;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false, which leaves the
    // root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted; the parent only supplies layout params, and
    // the attach itself is the addView below.
    View root = inflater.inflate(R.layout.fragment_program_playback, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramPlaybackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in the order of the fields; the first null ends the block, so at most one
    // missing view is ever reported per call.
    missingId: {
      // The five Space ids, this one included, come from the app's R class, while the buttons,
      // texts, logo and progress bar use the ott.i7.mw.client.tv R class.
      id = R.id.bottomGuide;
      // findChildViewById returns null if rootView has no descendant with this id, and the typed
      // local makes a view of another class fail with ClassCastException here.
      Space bottomGuide = ViewBindings.findChildViewById(rootView, id);
      // Even these Space views are required: if bottomGuide is absent, bind throws and names it
      // without looking at cc or any later view.
      if (bottomGuide == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.cc;
      AppCompatImageButton cc = ViewBindings.findChildViewById(rootView, id);
      if (cc == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.channelName;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.currentPosition;
      TextView currentPosition = ViewBindings.findChildViewById(rootView, id);
      if (currentPosition == null) {
        break missingId;
      }

      id = R.id.endGuide;
      Space endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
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

      // goLive is a plain Button, unlike the AppCompatImageButton controls around it, so the
      // layout must declare this id on a Button or a subclass of it.
      id = ott.i7.mw.client.tv.R.id.goLive;
      Button goLive = ViewBindings.findChildViewById(rootView, id);
      if (goLive == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.logo;
      ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.next;
      AppCompatImageButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.playPause;
      AppCompatImageButton playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.previous;
      AppCompatImageButton previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.programDescription;
      TextView programDescription = ViewBindings.findChildViewById(rootView, id);
      if (programDescription == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.programName;
      TextView programName = ViewBindings.findChildViewById(rootView, id);
      if (programName == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.programTime;
      TextView programTime = ViewBindings.findChildViewById(rootView, id);
      if (programTime == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressGuide;
      Space progressGuide = ViewBindings.findChildViewById(rootView, id);
      if (progressGuide == null) {
        break missingId;
      }

      id = R.id.startGuide;
      Space startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.topGuide;
      Space topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.totalDuration;
      TextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }

      // The cast to PersistentFocusWrapper is applied only once all 20 children are found, so
      // getRoot needs no cast of its own and a root of another type throws ClassCastException
      // here.
      return new FragmentProgramPlaybackBinding((PersistentFocusWrapper) rootView, bottomGuide, cc,
          channelName, currentPosition, endGuide, fastBackward, fastForward, goLive, logo, next,
          playPause, previous, programDescription, programName, programTime, progress, progressGuide,
          startGuide, topGuide, totalDuration);
    }
    // Reached only through a break, when id still holds the failed lookup's id; for instance, if
    // totalDuration is the only missing view, all 19 earlier lookups succeed and the message names
    // totalDuration's id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the fixed prefix followed by the resource name, and the method never
    // returns a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
