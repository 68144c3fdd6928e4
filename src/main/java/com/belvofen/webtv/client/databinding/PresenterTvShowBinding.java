/*
 * Binds the presenter_tv_show layout to typed fields. The layout is a ConstraintLayout with a
 * background view, a lock icon, a poster inside a card, a progress bar, a title and a year text.
 * Either inflate overload inflates the layout and calls bind, and bind can also wrap a root
 * inflated elsewhere. bind searches seven ids in a fixed order and returns a binding only when all
 * are present. Otherwise it throws, naming the first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterTvShowBinding implements ViewBinding {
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

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView year;

  private PresenterTvShowBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull AppCompatImageView lock, @NonNull ImageViewCompat poster,
      @NonNull CardView posterCard, @NonNull ProgressBar progress, @NonNull TextView title,
      @NonNull TextView year) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.lock = lock;
    this.poster = poster;
    this.posterCard = posterCard;
    this.progress = progress;
    this.title = title;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterTvShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterTvShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and the given parent for layout params. When
    // attachToParent is true, addView appends the root as the parent's last child.
    View root = inflater.inflate(com.belvofen.webtv.client.R.layout.presenter_tv_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterTvShowBinding bind(@NonNull View rootView) {
    int id;
    // Example: if posterCard is absent, id still holds the posterCard id when the break happens.
    // bgView, lock and poster have been found, and progress, title and year are never searched.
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

      id = ott.i7.mw.client.tv.R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      return new PresenterTvShowBinding((ConstraintLayout) rootView, bgView, lock, poster,
          posterCard, progress, title, year);
    }
    // A failure is reported as a NullPointerException carrying the resource name, not as a null
    // return, so callers never get a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
