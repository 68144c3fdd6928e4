/*
 * Wraps one subscription card: a CardView root holding four SubpixelTextView fields (createdOn,
 * description, name, renewsOn) and a manageSubscription MaterialButton. Both inflate overloads
 * inflate the layout and end in bind, which can also take an already inflated view. bind looks the
 * children up in a fixed order: createdOn, description, manageSubscription, name, renewsOn. It
 * stops at the first one that is missing, so the error names only that view. For example, if both
 * description and name are absent, the exception reports description.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.google.android.material.button.MaterialButton;

public final class ViewSubscriptionItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SubpixelTextView createdOn;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final MaterialButton manageSubscription;

  @NonNull
  public final SubpixelTextView name;

  @NonNull
  public final SubpixelTextView renewsOn;

  private ViewSubscriptionItemBinding(@NonNull CardView rootView,
      @NonNull SubpixelTextView createdOn, @NonNull SubpixelTextView description,
      @NonNull MaterialButton manageSubscription, @NonNull SubpixelTextView name,
      @NonNull SubpixelTextView renewsOn) {
    this.rootView = rootView;
    this.createdOn = createdOn;
    this.description = description;
    this.manageSubscription = manageSubscription;
    this.name = name;
    this.renewsOn = renewsOn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the card root only. Attaching is done explicitly
    // afterwards, so attachToParent true requires a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.view_subscription_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriptionItemBinding bind(@NonNull View rootView) {
    // Finds each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup stores its id and breaks out of this labeled block to the shared throw
    // below, so the constructor runs only when all five children were found.
    missingId: {
      SubpixelTextView createdOn = ViewBindings.findChildViewById(rootView, ott.i7.mw.client.tv.R.id.createdOn);
      if (createdOn == null) {
        id = ott.i7.mw.client.tv.R.id.createdOn;
        break missingId;
      }
      SubpixelTextView description = ViewBindings.findChildViewById(rootView, ott.i7.mw.client.tv.R.id.description);
      if (description == null) {
        id = ott.i7.mw.client.tv.R.id.description;
        break missingId;
      }
      MaterialButton manageSubscription = ViewBindings.findChildViewById(rootView,
          ott.i7.mw.client.tv.R.id.manageSubscription);
      if (manageSubscription == null) {
        id = ott.i7.mw.client.tv.R.id.manageSubscription;
        break missingId;
      }
      SubpixelTextView name = ViewBindings.findChildViewById(rootView, ott.i7.mw.client.tv.R.id.name);
      if (name == null) {
        id = ott.i7.mw.client.tv.R.id.name;
        break missingId;
      }
      SubpixelTextView renewsOn = ViewBindings.findChildViewById(rootView, ott.i7.mw.client.tv.R.id.renewsOn);
      if (renewsOn == null) {
        id = ott.i7.mw.client.tv.R.id.renewsOn;
        break missingId;
      }
      // The root is cast to CardView without a check, so the layout's top view must be a CardView
      // or this throws ClassCastException.
      return new ViewSubscriptionItemBinding((CardView) rootView, createdOn, description,
          manageSubscription, name, renewsOn);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
