/*
 * Holds typed references to the radio station layout, whose root is a GlowLayout, and to its child
 * views for the bottom bar, icon, lock, name, number and time shift. The inflate overloads build
 * presenter_radio_station and pass the root to bind. bind resolves each child by id and calls the
 * private constructor only when all are found. The root is kept twice, as rootView and
 * radioStationPresenter, so both point at the same view.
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
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

public final class PresenterRadioStationBinding implements ViewBinding {
  @NonNull
  private final GlowLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final GlowLayout radioStationPresenter;

  @NonNull
  public final TextViewCompat timeShift;

  private PresenterRadioStationBinding(@NonNull GlowLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull ImageViewCompat icon,
      @NonNull AppCompatImageView lock, @NonNull TextView name, @NonNull TextView number,
      @NonNull GlowLayout radioStationPresenter, @NonNull TextViewCompat timeShift) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.icon = icon;
    this.lock = lock;
    this.name = name;
    this.number = number;
    this.radioStationPresenter = radioStationPresenter;
    this.timeShift = timeShift;
  }

  @Override
  @NonNull
  public GlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterRadioStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterRadioStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.presenter_radio_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterRadioStationBinding bind(@NonNull View rootView) {
    int id;
    // Storing id before each lookup means a break leaves it on the first missing view; with lock
    // absent, id stays R.id.lock and later ids are never checked.
    missingId: {
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageViewCompat icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches below the root, never the root itself, so the
      // root's own id cannot be looked up; the root view is reused directly and this step cannot
      // fail.
      GlowLayout radioStationPresenter = (GlowLayout) rootView;

      id = R.id.timeShift;
      TextViewCompat timeShift = ViewBindings.findChildViewById(rootView, id);
      if (timeShift == null) {
        break missingId;
      }

      return new PresenterRadioStationBinding((GlowLayout) rootView, bottomBar, icon, lock, name,
          number, radioStationPresenter, timeShift);
    }
    // The id becomes its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
