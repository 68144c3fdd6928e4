/*
 * Binds the view_customer_details_item layout to fields for its account, email, subscription and
 * creation-date labels, each a SubpixelTextView. The inflate overloads create the layout and call
 * bind. bind tries the five ids in a fixed order, breaks to a single throw on the first absent
 * one, and otherwise builds the binding around the ConstraintLayout root. The fields are final, so
 * a binding keeps pointing at the same views for its lifetime.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewCustomerDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubpixelTextView accountDetails;

  @NonNull
  public final SubpixelTextView accountEmailTitle;

  @NonNull
  public final SubpixelTextView email;

  @NonNull
  public final SubpixelTextView subscriptionDetails;

  @NonNull
  public final SubpixelTextView userCreatedOn;

  private ViewCustomerDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubpixelTextView accountDetails, @NonNull SubpixelTextView accountEmailTitle,
      @NonNull SubpixelTextView email, @NonNull SubpixelTextView subscriptionDetails,
      @NonNull SubpixelTextView userCreatedOn) {
    this.rootView = rootView;
    this.accountDetails = accountDetails;
    this.accountEmailTitle = accountEmailTitle;
    this.email = email;
    this.subscriptionDetails = subscriptionDetails;
    this.userCreatedOn = userCreatedOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomerDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomerDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_customer_details_item, parent, false);
    // Attaching is done here rather than by the inflater, so a null parent with attachToParent
    // true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomerDetailsItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break leaves the first missing id in it for the message.
    int id;
    missingId: {
      id = R.id.accountDetails;
      SubpixelTextView accountDetails = ViewBindings.findChildViewById(rootView, id);
      if (accountDetails == null) {
        break missingId;
      }

      id = R.id.accountEmailTitle;
      SubpixelTextView accountEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountEmailTitle == null) {
        break missingId;
      }

      id = R.id.email;
      SubpixelTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.subscriptionDetails;
      SubpixelTextView subscriptionDetails = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDetails == null) {
        break missingId;
      }

      id = R.id.userCreatedOn;
      SubpixelTextView userCreatedOn = ViewBindings.findChildViewById(rootView, id);
      if (userCreatedOn == null) {
        break missingId;
      }

      // All five lookups succeeded by this point. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ViewCustomerDetailsItemBinding((ConstraintLayout) rootView, accountDetails,
          accountEmailTitle, email, subscriptionDetails, userCreatedOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error text ends with the full resource name; for instance, it ends in the entry name
    // email when that view is the first one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
