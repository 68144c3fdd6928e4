/*
 * Holds typed references to the subscription item layout: a PercentConstraintLayout root with a
 * card frame, a logo image, a progress bar and texts for active-since, expiry, period and title.
 * The inflate overloads build presenter_subscription_item and hand its root to bind. bind resolves
 * the seven children in field order and calls the private constructor only after all are found. A
 * layout lacking any of them makes bind throw with the first missing id instead of returning a
 * partial binding.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PercentConstraintLayout;

public final class PresenterSubscriptionItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, typed as PercentConstraintLayout from the cast
   * in bind.
   */
  @NonNull
  private final PercentConstraintLayout rootView;

  @NonNull
  public final TextView activeSince;

  @NonNull
  public final FrameLayout card;

  @NonNull
  public final TextView expires;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final TextView period;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  private PresenterSubscriptionItemBinding(@NonNull PercentConstraintLayout rootView,
      @NonNull TextView activeSince, @NonNull FrameLayout card, @NonNull TextView expires,
      @NonNull ImageViewCompat logo, @NonNull TextView period, @NonNull ProgressBar progress,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.activeSince = activeSince;
    this.card = card;
    this.expires = expires;
    this.logo = logo;
    this.period = period;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public PercentConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.presenter_subscription_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterSubscriptionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first absent child:
    // with card missing, id stays R.id.card and later views are skipped.
    missingId: {
      id = R.id.activeSince;
      TextView activeSince = ViewBindings.findChildViewById(rootView, id);
      if (activeSince == null) {
        break missingId;
      }

      id = R.id.card;
      FrameLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.expires;
      TextView expires = ViewBindings.findChildViewById(rootView, id);
      if (expires == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the root to be a PercentConstraintLayout; another type throws
      // ClassCastException.
      return new PresenterSubscriptionItemBinding((PercentConstraintLayout) rootView, activeSince,
          card, expires, logo, period, progress, title);
    }
    // The numeric id is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
