/*
 * Binds the subscription details layout to typed references for its child views, so callers use
 * fields instead of repeated id lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each child by id in a fixed order and builds the instance only when
 * every lookup succeeds. The root must itself be a MultiStateView; it is kept both as the private
 * root and as the public multiStateView field. If a child is missing, binding stops at once with a
 * NullPointerException that names that id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.google.android.material.button.MaterialButton;
import com.kennyc.view.MultiStateView;

public final class FragmentSubscriptionDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as multiStateView.
   */
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final MaterialButton cancelSubscription;

  @NonNull
  public final SubpixelTextView createdOn;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final AppCompatImageView logo;

  /**
   * Not a separate child: bind stores the cast root here, so this field and getRoot always refer
   * to one view.
   */
  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final SubpixelTextView name;

  @NonNull
  public final SubpixelTextView options;

  @NonNull
  public final ScrollView optionsLayout;

  @NonNull
  public final SubpixelTextView renewsOn;

  @NonNull
  public final Space space;

  @NonNull
  public final ProgressBar subscriptionProgress;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each argument is
   * non-null.
   */
  private FragmentSubscriptionDetailsBinding(@NonNull MultiStateView rootView,
      @NonNull MaterialButton back, @NonNull MaterialButton cancelSubscription,
      @NonNull SubpixelTextView createdOn, @NonNull SubpixelTextView description,
      @NonNull AppCompatImageView logo, @NonNull MultiStateView multiStateView,
      @NonNull SubpixelTextView name, @NonNull SubpixelTextView options,
      @NonNull ScrollView optionsLayout, @NonNull SubpixelTextView renewsOn, @NonNull Space space,
      @NonNull ProgressBar subscriptionProgress) {
    this.rootView = rootView;
    this.back = back;
    this.cancelSubscription = cancelSubscription;
    this.createdOn = createdOn;
    this.description = description;
    this.logo = logo;
    this.multiStateView = multiStateView;
    this.name = name;
    this.options = options;
    this.optionsLayout = optionsLayout;
    this.renewsOn = renewsOn;
    this.space = space;
    this.subscriptionProgress = subscriptionProgress;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the inflater build layout params from
    // the parent. It still returns the inflated root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_subscription_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionDetailsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // Each step stores the id before its lookup and breaks out of this block on the first null, so
    // the code after the block sees exactly the id that failed. Reaching the return means all
    // lookups succeeded. For example, if back is found but cancelSubscription is not, id holds
    // cancelSubscription's id and the message names it.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.cancelSubscription;
      MaterialButton cancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscription == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.createdOn;
      SubpixelTextView createdOn = ViewBindings.findChildViewById(rootView, id);
      if (createdOn == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.description;
      SubpixelTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a MultiStateView fails here with
      // ClassCastException instead of the missing-view error.
      MultiStateView multiStateView = (MultiStateView) rootView;

      id = ott.i7.mw.client.tv.R.id.name;
      SubpixelTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.options;
      SubpixelTextView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.optionsLayout;
      ScrollView optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.renewsOn;
      SubpixelTextView renewsOn = ViewBindings.findChildViewById(rootView, id);
      if (renewsOn == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.subscriptionProgress;
      ProgressBar subscriptionProgress = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionProgress == null) {
        break missingId;
      }

      return new FragmentSubscriptionDetailsBinding((MultiStateView) rootView, back,
          cancelSubscription, createdOn, description, logo, multiStateView, name, options,
          optionsLayout, renewsOn, space, subscriptionProgress);
    }
    // Reached only through a break; the failing numeric id is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
