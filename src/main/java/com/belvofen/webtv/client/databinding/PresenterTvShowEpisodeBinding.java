/*
 * Binds the presenter_tv_show_episode layout, a ConstraintLayout holding a background view, lock
 * icon, carded poster, progress bar and title text, to typed fields. inflate creates the layout
 * and hands its root to bind, which can also take a root inflated elsewhere. bind searches six ids
 * in order and throws on the first one missing. The root itself is exposed both by getRoot() and
 * as presenterTvShowEpisode.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterTvShowEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final ImageViewCompat poster;

  @NonNull
  public final CardView posterCard;

  /**
   * Alias of rootView, set in bind from the cast root. No id is searched for it.
   */
  @NonNull
  public final ConstraintLayout presenterTvShowEpisode;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SubpixelTextView title;

  private PresenterTvShowEpisodeBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull AppCompatImageView lock, @NonNull ImageViewCompat poster,
      @NonNull CardView posterCard, @NonNull ConstraintLayout presenterTvShowEpisode,
      @NonNull ProgressBar progress, @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.lock = lock;
    this.poster = poster;
    this.posterCard = posterCard;
    this.presenterTvShowEpisode = presenterTvShowEpisode;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterTvShowEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterTvShowEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params suited to that container, even
    // when attachToParent is false.
    View root = inflater.inflate(com.belvofen.webtv.client.R.layout.presenter_tv_show_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterTvShowEpisodeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit for every failed lookup. Each null breaks to the throw
    // below with id still set to the id just searched.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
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

      id = com.belvofen.webtv.client.R.id.posterCard;
      CardView posterCard = ViewBindings.findChildViewById(rootView, id);
      if (posterCard == null) {
        break missingId;
      }

      // The same cast is repeated for the constructor's first argument, so rootView and
      // presenterTvShowEpisode end up as the same object.
      ConstraintLayout presenterTvShowEpisode = (ConstraintLayout) rootView;

      id = ott.i7.mw.client.tv.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PresenterTvShowEpisodeBinding((ConstraintLayout) rootView, bgView, lock, poster,
          posterCard, presenterTvShowEpisode, progress, title);
    }
    // Throwing NullPointerException instead of returning null means that every returned binding
    // has all of its fields set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
