/*
 * Binds the presenter_tv_show_card layout, whose root is a GlowLayout, to typed fields. These
 * cover its content and info rows, lock icon, poster, progress bar, rating and star, season count,
 * title and year. The inflate overloads inflate the layout and then run bind on its root. bind
 * finds ten children by id in a fixed order and aliases the root as presenterShowCard. It either
 * returns the complete binding or throws for the first missing id.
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

import com.belvofen.webtv.client.modern.view.GlowLayout;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterTvShowCardBinding implements ViewBinding {
  @NonNull
  private final GlowLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final ImageViewCompat poster;

  /**
   * Same instance as the private rootView. It is taken from the root, not looked up by id.
   */
  @NonNull
  public final GlowLayout presenterShowCard;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView rating;

  @NonNull
  public final ImageViewCompat ratingStar;

  @NonNull
  public final TextView seasonsCount;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView year;

  private PresenterTvShowCardBinding(@NonNull GlowLayout rootView, @NonNull LinearLayout content,
      @NonNull LinearLayout info, @NonNull AppCompatImageView lock, @NonNull ImageViewCompat poster,
      @NonNull GlowLayout presenterShowCard, @NonNull ProgressBar progress, @NonNull TextView rating,
      @NonNull ImageViewCompat ratingStar, @NonNull TextView seasonsCount, @NonNull TextView title,
      @NonNull TextView year) {
    this.rootView = rootView;
    this.content = content;
    this.info = info;
    this.lock = lock;
    this.poster = poster;
    this.presenterShowCard = presenterShowCard;
    this.progress = progress;
    this.rating = rating;
    this.ratingStar = ratingStar;
    this.seasonsCount = seasonsCount;
    this.title = title;
    this.year = year;
  }

  @Override
  @NonNull
  public GlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterTvShowCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false): the root comes back unattached and with no
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterTvShowCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating means the inflater returns the layout root itself rather
    // than the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(com.belvofen.webtv.client.R.layout.presenter_tv_show_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterTvShowCardBinding bind(@NonNull View rootView) {
    int id;
    // Example: with all ten children present, the block ends at the return. If only ratingStar is
    // absent, content through rating are found and id holds the ratingStar id at the break.
    // seasonsCount, title and year are then skipped.
    missingId: {
      id = com.bumptech.glide.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      // Taking the root here does not change id, so a later failure still reports a child id. The
      // cast throws ClassCastException if the root is not a GlowLayout.
      GlowLayout presenterShowCard = (GlowLayout) rootView;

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

      id = ott.i7.mw.client.tv.R.id.seasonsCount;
      TextView seasonsCount = ViewBindings.findChildViewById(rootView, id);
      if (seasonsCount == null) {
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

      return new PresenterTvShowCardBinding((GlowLayout) rootView, content, info, lock, poster,
          presenterShowCard, progress, rating, ratingStar, seasonsCount, title, year);
    }
    // Only the first missing view is named. After that view is added, the next call may report
    // another missing one further down the order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
