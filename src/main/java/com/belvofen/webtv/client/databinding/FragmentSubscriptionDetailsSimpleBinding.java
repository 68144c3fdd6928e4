/*
 * Binds the simple subscription details layout to typed references for its child views, with the
 * root held as a MultiStateView. The inflate overloads inflate the layout and hand its root to
 * bind, and bind is also usable on an already inflated view. bind checks thirteen children in
 * declaration order and constructs the binding only if all are present. Otherwise it reports the
 * first missing one by resource name through a NullPointerException. The multiStateView field is
 * the root itself rather than a looked-up child.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.kennyc.view.MultiStateView;

public final class FragmentSubscriptionDetailsSimpleBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to multiStateView, since bind passes the same cast root for
   * both.
   */
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final TextView activeSince;

  @NonNull
  public final Button back;

  @NonNull
  public final Button cancelSubscription;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout info;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final ConstraintLayout logoContainer;

  /**
   * Filled from the root by a cast, not from a child lookup.
   */
  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final TextView period;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView renewsOn;

  @NonNull
  public final TextView subscriptionName;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances only come from bind, which guarantees every view was found.
   */
  private FragmentSubscriptionDetailsSimpleBinding(@NonNull MultiStateView rootView,
      @NonNull TextView activeSince, @NonNull Button back, @NonNull Button cancelSubscription,
      @NonNull TextView description, @NonNull ConstraintLayout info,
      @NonNull ImageViewCompat logo, @NonNull ConstraintLayout logoContainer,
      @NonNull MultiStateView multiStateView, @NonNull TextView period,
      @NonNull ProgressBar progress, @NonNull TextView renewsOn,
      @NonNull TextView subscriptionName, @NonNull TextView title) {
    this.rootView = rootView;
    this.activeSince = activeSince;
    this.back = back;
    this.cancelSubscription = cancelSubscription;
    this.description = description;
    this.info = info;
    this.logo = logo;
    this.logoContainer = logoContainer;
    this.multiStateView = multiStateView;
    this.period = period;
    this.progress = progress;
    this.renewsOn = renewsOn;
    this.subscriptionName = subscriptionName;
    this.title = title;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionDetailsSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionDetailsSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. Attaching is done separately below, so the inflater
    // returns the layout root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_subscription_details_simple, parent, false);
    // A true flag with a null parent fails on addView, so parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionDetailsSimpleBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // The labeled block is left early by break on the first absent view, with id still holding
    // that view's id for the error path. Lookups run in the order shown, so if both period and
    // title were absent, period is the one reported.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.activeSince;
      TextView activeSince = ViewBindings.findChildViewById(rootView, id);
      if (activeSince == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.cancelSubscription;
      Button cancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscription == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = androidx.media.R.id.info;
      ConstraintLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.logo;
      ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      ConstraintLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is another view type; the missing-id path
      // does not cover this case.
      MultiStateView multiStateView = (MultiStateView) rootView;

      id = ott.i7.mw.client.tv.R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.renewsOn;
      TextView renewsOn = ViewBindings.findChildViewById(rootView, id);
      if (renewsOn == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.subscriptionName;
      TextView subscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionName == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast again for the private root argument, and it is the same object just
      // passed as multiStateView.
      return new FragmentSubscriptionDetailsSimpleBinding((MultiStateView) rootView, activeSince,
          back, cancelSubscription, description, info, logo, logoContainer, multiStateView, period,
          progress, renewsOn, subscriptionName, title);
    }
    // Only reached after a failed lookup; the resource name makes the message readable where the
    // raw id would be a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
