/*
 * Binds the presenter_tv_channel layout, whose root is a GlowLayout, to typed fields for its
 * bottom bar, catchup and lock icons, channel icon, name, number and time-shift views. The inflate
 * overloads inflate the layout and delegate to bind. bind finds seven children by id in order and
 * throws on the first one missing. The root is exposed twice, through getRoot() and as
 * tvChannelPresenter.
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

import com.belvofen.webtv.client.modern.view.GlowLayout;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

public final class PresenterTvChannelBinding implements ViewBinding {
  @NonNull
  private final GlowLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageViewCompat catchup;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextViewCompat timeShift;

  /**
   * Same object as rootView. bind sets it from the cast root rather than from an id lookup.
   */
  @NonNull
  public final GlowLayout tvChannelPresenter;

  private PresenterTvChannelBinding(@NonNull GlowLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull ImageViewCompat catchup,
      @NonNull ImageViewCompat icon, @NonNull AppCompatImageView lock, @NonNull TextView name,
      @NonNull TextView number, @NonNull TextViewCompat timeShift,
      @NonNull GlowLayout tvChannelPresenter) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.catchup = catchup;
    this.icon = icon;
    this.lock = lock;
    this.name = name;
    this.number = number;
    this.timeShift = timeShift;
    this.tvChannelPresenter = tvChannelPresenter;
  }

  @Override
  @NonNull
  public GlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterTvChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterTvChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root is added at most once, by the addView
    // below. With attachToParent true and a null parent, parent.addView throws
    // NullPointerException.
    View root = inflater.inflate(com.belvofen.webtv.client.R.layout.presenter_tv_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterTvChannelBinding bind(@NonNull View rootView) {
    int id;
    // On success the block returns. The code after it is reached only through a break, with id
    // holding the id whose lookup failed.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.catchup;
      ImageViewCompat catchup = ViewBindings.findChildViewById(rootView, id);
      if (catchup == null) {
        break missingId;
      }

      id = androidx.media.R.id.icon;
      ImageViewCompat icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.lock;
      AppCompatImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.timeShift;
      TextViewCompat timeShift = ViewBindings.findChildViewById(rootView, id);
      if (timeShift == null) {
        break missingId;
      }

      // The root stands for the tvChannelPresenter view, so no lookup is needed. The cast fails
      // with ClassCastException if the root is not a GlowLayout.
      GlowLayout tvChannelPresenter = (GlowLayout) rootView;

      return new PresenterTvChannelBinding((GlowLayout) rootView, bottomBar, catchup, icon, lock,
          name, number, timeShift, tvChannelPresenter);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry. A missing
    // lock view, for example, yields a message ending in :id/lock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
