/*
 * Wraps an inflated customer profile layout whose root is a MultiStateView and exposes its child
 * views as final fields, so callers reach them without repeated lookups. Both inflate overloads
 * end in bind. bind resolves each required child by id in a fixed order and fails fast with a
 * NullPointerException naming the first id it cannot find. A built instance holds only view
 * references, and getRoot returns the same view that was passed to bind.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.kennyc.view.MultiStateView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentCustomerProfileBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final SubpixelTextView activeDevicesCount;

  @NonNull
  public final SubpixelTextView activeSubscriptionsCount;

  @NonNull
  public final SubpixelTextView address;

  @NonNull
  public final SubpixelTextView addressLabel;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final Button editProfile;

  @NonNull
  public final SubpixelTextView email;

  @NonNull
  public final SubpixelTextView fullName;

  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final Button logInOnOtherDevice;

  @NonNull
  public final Button logout;

  @NonNull
  public final SubpixelTextView nickname;

  @NonNull
  public final SubpixelTextView paymentMethod;

  @NonNull
  public final SubpixelTextView phone;

  @NonNull
  public final SubpixelTextView phoneLabel;

  /**
   * Private so every instance comes from bind, which has already checked each view for null;
   * parameters are positional and must stay in step with the constructor call at the end of bind.
   */
  private FragmentCustomerProfileBinding(@NonNull MultiStateView rootView,
      @NonNull SubpixelTextView activeDevicesCount,
      @NonNull SubpixelTextView activeSubscriptionsCount, @NonNull SubpixelTextView address,
      @NonNull SubpixelTextView addressLabel, @NonNull CircleImageView avatar,
      @NonNull Button editProfile, @NonNull SubpixelTextView email,
      @NonNull SubpixelTextView fullName, @NonNull MultiStateView loadingView,
      @NonNull Button logInOnOtherDevice, @NonNull Button logout, @NonNull SubpixelTextView nickname,
      @NonNull SubpixelTextView paymentMethod, @NonNull SubpixelTextView phone,
      @NonNull SubpixelTextView phoneLabel) {
    this.rootView = rootView;
    this.activeDevicesCount = activeDevicesCount;
    this.activeSubscriptionsCount = activeSubscriptionsCount;
    this.address = address;
    this.addressLabel = addressLabel;
    this.avatar = avatar;
    this.editProfile = editProfile;
    this.email = email;
    this.fullName = fullName;
    this.loadingView = loadingView;
    this.logInOnOtherDevice = logInOnOtherDevice;
    this.logout = logout;
    this.nickname = nickname;
    this.paymentMethod = paymentMethod;
    this.phone = phone;
    this.phoneLabel = phoneLabel;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent, which is what bind must receive; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_customer_profile, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerProfileBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, after a break, it still holds the id of the view that
    // was missing.
    int id;
    // Any failed lookup breaks out of this block past the return and falls through to the
    // exception below; a binding is returned only when all 14 lookups succeed.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.activeDevicesCount;
      SubpixelTextView activeDevicesCount = ViewBindings.findChildViewById(rootView, id);
      if (activeDevicesCount == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.activeSubscriptionsCount;
      SubpixelTextView activeSubscriptionsCount = ViewBindings.findChildViewById(rootView, id);
      if (activeSubscriptionsCount == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.address;
      SubpixelTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.addressLabel;
      SubpixelTextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.editProfile;
      Button editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.email;
      SubpixelTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.fullName;
      SubpixelTextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root of another type throws
      // ClassCastException here.
      MultiStateView loadingView = (MultiStateView) rootView;

      id = ott.i7.mw.client.tv.R.id.logInOnOtherDevice;
      Button logInOnOtherDevice = ViewBindings.findChildViewById(rootView, id);
      if (logInOnOtherDevice == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.nickname;
      SubpixelTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.paymentMethod;
      SubpixelTextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.phone;
      SubpixelTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.phoneLabel;
      SubpixelTextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and loadingView end up as one
      // reference.
      return new FragmentCustomerProfileBinding((MultiStateView) rootView, activeDevicesCount,
          activeSubscriptionsCount, address, addressLabel, avatar, editProfile, email, fullName,
          loadingView, logInOnOtherDevice, logout, nickname, paymentMethod, phone, phoneLabel);
    }
    // Example: if both address and email are absent, address is checked first, so id still holds
    // its value and the message ends with id/address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
