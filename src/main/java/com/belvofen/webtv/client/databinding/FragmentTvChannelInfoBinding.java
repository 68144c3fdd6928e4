/*
 * Binds the channel-info overlay layout (clock, current programme text and progress, channel logo,
 * header and footer, and a row of playback and navigation buttons) to typed, non-null fields. The
 * layout is built by inflate, or an existing view tree is passed straight to bind. bind finds
 * every required child by id, stops at the first one it cannot find, and builds the object only
 * when all of them exist. Callers then use the public fields and getRoot instead of looking views
 * up one by one.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.google.android.material.button.MaterialButton;

/**
 * Instances are immutable holders of view references. They are created only through the static
 * inflate and bind methods, because the constructor is private.
 */
public final class FragmentTvChannelInfoBinding implements ViewBinding {
  /**
   * Top of the layout, returned by getRoot. bind fills it and the public root field with the same
   * cast object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clock;

  @NonNull
  public final TextView currentProgramDescription;

  @NonNull
  public final TextView currentProgramName;

  @NonNull
  public final ProgressBar currentProgramProgress;

  @NonNull
  public final TextView currentProgramTime;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final MaterialButton favorite;

  @NonNull
  public final View footer;

  @NonNull
  public final TextView genre;

  @NonNull
  public final View header;

  @NonNull
  public final MaterialButton info;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final MaterialButton nextPrevChannel;

  @NonNull
  public final MaterialButton openEpg;

  @NonNull
  public final MaterialButton openList;

  @NonNull
  public final MaterialButton restart;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a child view, so callers can reach the
   * root through a public field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton subtitles;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton togglePlay;

  /**
   * Private so that only bind can create instances, which means each field holds a view that bind
   * actually found.
   */
  private FragmentTvChannelInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView clock,
      @NonNull TextView currentProgramDescription, @NonNull TextView currentProgramName,
      @NonNull ProgressBar currentProgramProgress, @NonNull TextView currentProgramTime,
      @NonNull LinearLayout dates, @NonNull MaterialButton favorite, @NonNull View footer,
      @NonNull TextView genre, @NonNull View header, @NonNull MaterialButton info,
      @NonNull ImageViewCompat logo, @NonNull MaterialButton nextPrevChannel,
      @NonNull MaterialButton openEpg, @NonNull MaterialButton openList,
      @NonNull MaterialButton restart, @NonNull ConstraintLayout root,
      @NonNull MaterialButton subtitles, @NonNull TextView title,
      @NonNull MaterialButton togglePlay) {
    this.rootView = rootView;
    this.clock = clock;
    this.currentProgramDescription = currentProgramDescription;
    this.currentProgramName = currentProgramName;
    this.currentProgramProgress = currentProgramProgress;
    this.currentProgramTime = currentProgramTime;
    this.dates = dates;
    this.favorite = favorite;
    this.footer = footer;
    this.genre = genre;
    this.header = header;
    this.info = info;
    this.logo = logo;
    this.nextPrevChannel = nextPrevChannel;
    this.openEpg = openEpg;
    this.openList = openList;
    this.restart = restart;
    this.root = root;
    this.subtitles = subtitles;
    this.title = title;
    this.togglePlay = togglePlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvChannelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvChannelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater but attaching is always turned off here. The inflater
    // can then use the parent to build the root's layout params, and adding the view is left to
    // the explicit step below.
    View root = inflater.inflate(R.layout.fragment_tv_channel_info, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate variants finish in bind, so the same lookups and failure rule apply however the
    // view was created.
    return bind(root);
  }

  @NonNull
  public static FragmentTvChannelInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up. When a lookup returns null, the break leaves
    // id holding the id of the view that was not found, and the code after the block uses it for
    // the error message.
    missingId: {
      id = R.id.clock;
      // findChildViewById searches the descendants of rootView for the id and returns null when no
      // view has it.
      TextView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      // The ids come from several R classes, but the lookup matches only on the int value. Any of
      // these constants must resolve to the id actually used in this layout.
      id = ott.i7.mw.client.tv.R.id.currentProgramDescription;
      TextView currentProgramDescription = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramDescription == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.currentProgramName;
      TextView currentProgramName = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramName == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.currentProgramProgress;
      ProgressBar currentProgramProgress = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramProgress == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.currentProgramTime;
      TextView currentProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramTime == null) {
        break missingId;
      }

      id = R.id.dates;
      LinearLayout dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.favorite;
      MaterialButton favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.genre;
      TextView genre = ViewBindings.findChildViewById(rootView, id);
      if (genre == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = androidx.media.R.id.info;
      MaterialButton info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.logo;
      ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.nextPrevChannel;
      MaterialButton nextPrevChannel = ViewBindings.findChildViewById(rootView, id);
      if (nextPrevChannel == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.openEpg;
      MaterialButton openEpg = ViewBindings.findChildViewById(rootView, id);
      if (openEpg == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.openList;
      MaterialButton openList = ViewBindings.findChildViewById(rootView, id);
      if (openList == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.restart;
      MaterialButton restart = ViewBindings.findChildViewById(rootView, id);
      if (restart == null) {
        break missingId;
      }

      // The cast is not checked. If the layout root is not a ConstraintLayout, a
      // ClassCastException is thrown here, before subtitles, title and togglePlay are looked up.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = ott.i7.mw.client.tv.R.id.subtitles;
      MaterialButton subtitles = ViewBindings.findChildViewById(rootView, id);
      if (subtitles == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.togglePlay;
      MaterialButton togglePlay = ViewBindings.findChildViewById(rootView, id);
      if (togglePlay == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and root end up as the same object.
      return new FragmentTvChannelInfoBinding((ConstraintLayout) rootView, clock,
          currentProgramDescription, currentProgramName, currentProgramProgress,
          currentProgramTime, dates, favorite, footer, genre, header, info, logo, nextPrevChannel,
          openEpg, openList, restart, root, subtitles, title, togglePlay);
    }
    // getResourceName turns the saved int id into its full resource name, which is only needed on
    // this failure path. The message ends with that name, so a layout with no clock view reports
    // the clock id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
