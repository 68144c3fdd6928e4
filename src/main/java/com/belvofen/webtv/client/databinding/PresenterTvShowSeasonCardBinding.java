/*
 * Holds typed references to the views of the season-card layout: content container, episode count,
 * lock, poster and title. The inflate overloads inflate the layout, attach it only on request, and
 * delegate to bind. bind resolves each child by ID and builds the holder only when all of them are
 * present. The GlowLayout root is stored twice, as rootView and as presenterTvShowSeasonCard, both
 * the same instance.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.modern.view.GlowLayout;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterTvShowSeasonCardBinding implements ViewBinding {
  @NonNull
  private final GlowLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView episodesCount;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final ImageViewCompat poster;

  /**
   * Same instance as rootView, from bind's cast of the root.
   */
  @NonNull
  public final GlowLayout presenterTvShowSeasonCard;

  @NonNull
  public final TextView title;

  private PresenterTvShowSeasonCardBinding(@NonNull GlowLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView episodesCount,
      @NonNull AppCompatImageView lock, @NonNull ImageViewCompat poster,
      @NonNull GlowLayout presenterTvShowSeasonCard, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.episodesCount = episodesCount;
    this.lock = lock;
    this.poster = poster;
    this.presenterTvShowSeasonCard = presenterTvShowSeasonCard;
    this.title = title;
  }

  @Override
  @NonNull
  public GlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterTvShowSeasonCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params; the returned root must be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterTvShowSeasonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and the view is added below. If attachToParent
    // is true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.presenter_tv_show_season_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterTvShowSeasonCardBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Each step stores its ID before the lookup, so a break leaves id on the failing view. If
    // content is found but episodesCount is missing, the message names episodesCount.
    missingId: {
      id = com.bumptech.glide.R.id.content;
      // A view found with this ID but not a LinearLayout throws ClassCastException at this
      // assignment rather than breaking out.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.episodesCount;
      TextView episodesCount = ViewBindings.findChildViewById(rootView, id);
      if (episodesCount == null) {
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

      // The root is cast rather than found. A non-GlowLayout root throws ClassCastException here,
      // after poster passes and before title is checked.
      GlowLayout presenterTvShowSeasonCard = (GlowLayout) rootView;

      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PresenterTvShowSeasonCardBinding((GlowLayout) rootView, content, episodesCount,
          lock, poster, presenterTvShowSeasonCard, title);
    }
    // getResourceName gives package:type/entry, so the message ends like id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
