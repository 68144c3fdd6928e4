/*
 * Wraps the dialog_movie_playback_settings layout, exposing two TextViewCompat entries
 * (aspectRatio and videoQuality), four CheckedTextViewCompat aspect-ratio choices and a
 * ViewFlipper. The inflate overloads build the view hierarchy and pass its root to bind, which
 * resolves all seven children by ID before it constructs the binding. A binding exists only once
 * every view has been found, so callers can use any public field without null checks.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.CheckedTextViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

public final class DialogMoviePlaybackSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCompat aspectRatio;

  @NonNull
  public final CheckedTextViewCompat aspectRatio169;

  @NonNull
  public final CheckedTextViewCompat aspectRatio43;

  @NonNull
  public final CheckedTextViewCompat aspectRatioAuto;

  @NonNull
  public final CheckedTextViewCompat aspectRatioDefault;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final TextViewCompat videoQuality;

  private DialogMoviePlaybackSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCompat aspectRatio, @NonNull CheckedTextViewCompat aspectRatio169,
      @NonNull CheckedTextViewCompat aspectRatio43, @NonNull CheckedTextViewCompat aspectRatioAuto,
      @NonNull CheckedTextViewCompat aspectRatioDefault, @NonNull ViewFlipper flipper,
      @NonNull TextViewCompat videoQuality) {
    this.rootView = rootView;
    this.aspectRatio = aspectRatio;
    this.aspectRatio169 = aspectRatio169;
    this.aspectRatio43 = aspectRatio43;
    this.aspectRatioAuto = aspectRatioAuto;
    this.aspectRatioDefault = aspectRatioDefault;
    this.flipper = flipper;
    this.videoQuality = videoQuality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoviePlaybackSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, the root gets no parent-derived layout parameters and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoviePlaybackSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the inflated root as the view
    // passed to bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_movie_playback_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoviePlaybackSettingsBinding bind(@NonNull View rootView) {
    // id is assigned only on the paths that break out of missingId, so it always holds a value
    // when the exception is built.
    int id;
    missingId: {
      // Lookups run in field order, and the first null stops the search and reports that view's
      // ID.
      TextViewCompat aspectRatio = ViewBindings.findChildViewById(rootView, ott.i7.mw.client.tv.R.id.aspect_ratio);
      if (aspectRatio == null) {
        id = ott.i7.mw.client.tv.R.id.aspect_ratio;
        break missingId;
      }
      CheckedTextViewCompat aspectRatio169 = ViewBindings.findChildViewById(rootView, ott.i7.mw.client.tv.R.id.aspect_ratio_16_9);
      if (aspectRatio169 == null) {
        id = ott.i7.mw.client.tv.R.id.aspect_ratio_16_9;
        break missingId;
      }
      CheckedTextViewCompat aspectRatio43 = ViewBindings.findChildViewById(rootView, ott.i7.mw.client.tv.R.id.aspect_ratio_4_3);
      if (aspectRatio43 == null) {
        id = ott.i7.mw.client.tv.R.id.aspect_ratio_4_3;
        break missingId;
      }
      CheckedTextViewCompat aspectRatioAuto = ViewBindings.findChildViewById(rootView, ott.i7.mw.client.tv.R.id.aspect_ratio_auto);
      if (aspectRatioAuto == null) {
        id = ott.i7.mw.client.tv.R.id.aspect_ratio_auto;
        break missingId;
      }
      CheckedTextViewCompat aspectRatioDefault = ViewBindings.findChildViewById(rootView, ott.i7.mw.client.tv.R.id.aspect_ratio_default);
      if (aspectRatioDefault == null) {
        id = ott.i7.mw.client.tv.R.id.aspect_ratio_default;
        break missingId;
      }
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, ott.i7.mw.client.tv.R.id.flipper);
      if (flipper == null) {
        id = ott.i7.mw.client.tv.R.id.flipper;
        break missingId;
      }
      TextViewCompat videoQuality = ViewBindings.findChildViewById(rootView, ott.i7.mw.client.tv.R.id.video_quality);
      if (videoQuality == null) {
        id = ott.i7.mw.client.tv.R.id.video_quality;
        break missingId;
      }
      // Reached only when all seven lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new DialogMoviePlaybackSettingsBinding((LinearLayout) rootView, aspectRatio,
          aspectRatio169, aspectRatio43, aspectRatioAuto, aspectRatioDefault, flipper, videoQuality);
    }
    // The exception names the missing view by its full resource name rather than the raw integer
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
