/*
 * Holds typed references to the subscription layout: a LinearLayout root with activation, expiry,
 * time-left and title texts, an expiration progress bar and a poster image. The inflate overloads
 * build presenter_subscription and pass its root to bind. bind looks up the six children in field
 * order and calls the private constructor only when all are found. If one is absent bind throws,
 * naming the first missing id, so no binding exists with an unset field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activated;

  @NonNull
  public final ProgressBar expirationProgress;

  @NonNull
  public final TextView expires;

  @NonNull
  public final ImageViewCompat poster;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final TextView title;

  private PresenterSubscriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView activated,
      @NonNull ProgressBar expirationProgress, @NonNull TextView expires,
      @NonNull ImageViewCompat poster, @NonNull TextView timeLeft, @NonNull TextView title) {
    this.rootView = rootView;
    this.activated = activated;
    this.expirationProgress = expirationProgress;
    this.expires = expires;
    this.poster = poster;
    this.timeLeft = timeLeft;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.presenter_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup leaves the failing id after a break: with expires absent, id
    // is R.id.expires and poster, timeLeft and title go unchecked.
    missingId: {
      id = R.id.activated;
      TextView activated = ViewBindings.findChildViewById(rootView, id);
      if (activated == null) {
        break missingId;
      }

      id = R.id.expirationProgress;
      ProgressBar expirationProgress = ViewBindings.findChildViewById(rootView, id);
      if (expirationProgress == null) {
        break missingId;
      }

      id = R.id.expires;
      TextView expires = ViewBindings.findChildViewById(rootView, id);
      if (expires == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageViewCompat poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.timeLeft;
      TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new PresenterSubscriptionBinding((LinearLayout) rootView, activated,
          expirationProgress, expires, poster, timeLeft, title);
    }
    // The id becomes its resource name so the message points at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
