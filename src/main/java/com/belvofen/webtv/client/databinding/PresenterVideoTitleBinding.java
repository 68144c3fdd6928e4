/*
 * Holds typed references to the video-title card: a content container and an info row, plus
 * duration, lock, poster, progress bar, rating text, rating star, title and year. inflate inflates
 * the layout detached, adds it to the parent only when attachToParent is true, and passes the root
 * to bind. bind checks ten child IDs in a fixed order and returns a holder only if every one
 * resolves; the first absent one aborts with its resource name. The GlowLayout root appears both
 * as rootView and as presenterVideoTitle, one shared instance.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.modern.view.GlowLayout;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterVideoTitleBinding implements ViewBinding {
  @NonNull
  private final GlowLayout rootView;

  /**
   * Container view; its children are not bound here beyond those looked up by their own IDs.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final ImageViewCompat poster;

  /**
   * Same object as rootView; bind casts the root once for each field.
   */
  @NonNull
  public final GlowLayout presenterVideoTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView rating;

  @NonNull
  public final ImageViewCompat ratingStar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView year;

  private PresenterVideoTitleBinding(@NonNull GlowLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView duration, @NonNull LinearLayout info, @NonNull AppCompatImageView lock,
      @NonNull ImageViewCompat poster, @NonNull GlowLayout presenterVideoTitle,
      @NonNull ProgressBar progress, @NonNull TextView rating,
      @NonNull ImageViewCompat ratingStar, @NonNull TextView title, @NonNull TextView year) {
    this.rootView = rootView;
    this.content = content;
    this.duration = duration;
    this.info = info;
    this.lock = lock;
    this.poster = poster;
    this.presenterVideoTitle = presenterVideoTitle;
    this.progress = progress;
    this.rating = rating;
    this.ratingStar = ratingStar;
    this.title = title;
    this.year = year;
  }

  @Override
  @NonNull
  public GlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterVideoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are generated, and the caller attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterVideoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only shapes layout params.
    // Adding happens below, and it fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.presenter_video_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterVideoTitleBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // id is set just before each lookup, so the reported ID is always the first missing child in
    // this order. With content, duration and info present but lock missing, the message names lock
    // even if later children are also absent.
    missingId: {
      id = com.bumptech.glide.R.id.content;
      // The generic lookup casts at assignment, so a view of the wrong class under this ID throws
      // ClassCastException rather than being reported as missing.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = androidx.media.R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.lock;
      AppCompatImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.poster;
      ImageViewCompat poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      // A root that is not a GlowLayout throws ClassCastException here. By this point content,
      // duration, info, lock and poster have been checked, but progress, rating, ratingStar, title
      // and year have not.
      GlowLayout presenterVideoTitle = (GlowLayout) rootView;

      id = ott.i7.mw.client.tv.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.ratingStar;
      ImageViewCompat ratingStar = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The root is cast again for rootView; the earlier cast has already ensured it succeeds.
      return new PresenterVideoTitleBinding((GlowLayout) rootView, content, duration, info, lock,
          poster, presenterVideoTitle, progress, rating, ratingStar, title, year);
    }
    // getResourceName returns the package:type/entry form, so the message ends like id/lock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
