/*
 * Holds typed references to the playback-controls overlay: header and footer rows, title and
 * subtitle, elapsed and total time, seek bar, pause icon, and aspect-ratio and favorite buttons.
 * inflate inflates the layout detached, adds it only when asked, and hands the root to bind. bind
 * finds ten children by ID in a fixed order. Unlike the card bindings, it keeps no separate public
 * field for the root, and it casts the root to FrameLayout only when constructing the holder.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.leanback.widget.SeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterVideoTitleControlsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton aspectRatio;

  @NonNull
  public final TextView elapsedTime;

  @NonNull
  public final AppCompatImageButton favorite;

  @NonNull
  public final LinearLayout footerView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final TextView movieSubTitle;

  @NonNull
  public final TextView movieTitle;

  @NonNull
  public final ImageViewCompat pauseIcon;

  /**
   * Leanback SeekBar, not the platform widget, so a platform SeekBar under this ID fails the cast
   * in bind.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView totalTime;

  private PresenterVideoTitleControlsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton aspectRatio, @NonNull TextView elapsedTime,
      @NonNull AppCompatImageButton favorite, @NonNull LinearLayout footerView,
      @NonNull LinearLayout headerView, @NonNull TextView movieSubTitle,
      @NonNull TextView movieTitle, @NonNull ImageViewCompat pauseIcon, @NonNull SeekBar seekBar,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.aspectRatio = aspectRatio;
    this.elapsedTime = elapsedTime;
    this.favorite = favorite;
    this.footerView = footerView;
    this.headerView = headerView;
    this.movieSubTitle = movieSubTitle;
    this.movieTitle = movieTitle;
    this.pauseIcon = pauseIcon;
    this.seekBar = seekBar;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterVideoTitleControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params; the caller adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterVideoTitleControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation. It is added below only when
    // attachToParent is true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.presenter_video_title_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterVideoTitleControlsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // id tracks the lookup in progress, so a break leaves it on the first missing child. If
    // aspectRatio, elapsedTime and favorite are present but footerView is absent, the error names
    // footerView.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.aspectRatio;
      // A view found under this ID but of another class throws ClassCastException at this
      // assignment instead of breaking out.
      AppCompatImageButton aspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatio == null) {
        break missingId;
      }

      id = R.id.elapsedTime;
      TextView elapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (elapsedTime == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.favorite;
      AppCompatImageButton favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.footerView;
      LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.headerView;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.movieSubTitle;
      TextView movieSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (movieSubTitle == null) {
        break missingId;
      }

      id = R.id.movieTitle;
      TextView movieTitle = ViewBindings.findChildViewById(rootView, id);
      if (movieTitle == null) {
        break missingId;
      }

      id = R.id.pauseIcon;
      ImageViewCompat pauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pauseIcon == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // Assigning to a leanback SeekBar means a view of any other class with this ID throws
      // ClassCastException here.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // The root cast happens only after all ten children are found. A non-FrameLayout root with
      // every child present therefore throws ClassCastException here, and one with a missing child
      // reports that child instead.
      return new PresenterVideoTitleControlsBinding((FrameLayout) rootView, aspectRatio,
          elapsedTime, favorite, footerView, headerView, movieSubTitle, movieTitle, pauseIcon,
          seekBar, totalTime);
    }
    // getResourceName yields package:type/entry, so the message ends like id/footerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
