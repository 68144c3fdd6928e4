/*
 * Gives typed access to the three children of the presenter_video_title_logo layout: an overview
 * image, a lock icon and a progress bar, under a LinearLayout root. The inflate overloads inflate
 * the layout and hand the root to bind. bind checks the three ids in order and either returns a
 * fully populated instance or throws for the first id it cannot find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterVideoTitleLogoBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout. Any view passed to bind must be a LinearLayout or the
   * cast fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCompat detailsOverviewImage;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final ProgressBar movieProgress;

  private PresenterVideoTitleLogoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCompat detailsOverviewImage, @NonNull AppCompatImageView lock,
      @NonNull ProgressBar movieProgress) {
    this.rootView = rootView;
    this.detailsOverviewImage = detailsOverviewImage;
    this.lock = lock;
    this.movieProgress = movieProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterVideoTitleLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterVideoTitleLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, and only when
    // attachToParent is true, which also requires parent to be non-null.
    View root = inflater.inflate(R.layout.presenter_video_title_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterVideoTitleLogoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported below.
    int id;
    // The lookups run in a fixed order: details_overview_image, then lock, then movieProgress.
    // With both images missing, the error names details_overview_image, because the break happens
    // before lock is tried.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.details_overview_image;
      ImageViewCompat detailsOverviewImage = ViewBindings.findChildViewById(rootView, id);
      if (detailsOverviewImage == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.lock;
      AppCompatImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.movieProgress;
      ProgressBar movieProgress = ViewBindings.findChildViewById(rootView, id);
      if (movieProgress == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed.
      return new PresenterVideoTitleLogoBinding((LinearLayout) rootView, detailsOverviewImage, lock,
          movieProgress);
    }
    // The failing id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
