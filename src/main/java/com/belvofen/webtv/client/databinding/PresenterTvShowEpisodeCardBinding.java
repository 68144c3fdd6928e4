/*
 * Holds typed references to the views of the episode-card layout: duration text, lock image,
 * poster, progress bar and title. Either inflate overload inflates that layout and hands the root
 * to bind. bind resolves every child once and returns an immutable holder, and it can also be
 * called on a view that is already inflated. The root doubles as the card field, so getRoot and
 * presenterTvShowEpisodeCard return the same object.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class PresenterTvShowEpisodeCardBinding implements ViewBinding {
  @NonNull
  private final GlowLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final ImageViewCompat poster;

  /**
   * Same object as rootView, because bind casts the root for both.
   */
  @NonNull
  public final GlowLayout presenterTvShowEpisodeCard;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  private PresenterTvShowEpisodeCardBinding(@NonNull GlowLayout rootView,
      @NonNull TextView duration, @NonNull AppCompatImageView lock,
      @NonNull ImageViewCompat poster, @NonNull GlowLayout presenterTvShowEpisodeCard,
      @NonNull ProgressBar progress, @NonNull TextView title) {
    this.rootView = rootView;
    this.duration = duration;
    this.lock = lock;
    this.poster = poster;
    this.presenterTvShowEpisodeCard = presenterTvShowEpisodeCard;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public GlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterTvShowEpisodeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and the caller must add
    // it to one later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterTvShowEpisodeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false still lets a non-null parent supply layout params. The view is
    // added below only on request, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.presenter_tv_show_episode_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterTvShowEpisodeCardBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // id always holds the last ID tried, so a break leaves it on the missing view. For example, if
    // duration and lock are found but poster is not, the message names poster's ID.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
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

      // The root is cast, not looked up. A root that is not a GlowLayout throws ClassCastException
      // here, after poster is checked but before progress and title.
      GlowLayout presenterTvShowEpisodeCard = (GlowLayout) rootView;

      id = ott.i7.mw.client.tv.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PresenterTvShowEpisodeCardBinding((GlowLayout) rootView, duration, lock, poster,
          presenterTvShowEpisodeCard, progress, title);
    }
    // getResourceName returns the package:type/entry form, so the message ends like id/poster.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
