/*
 * Holds typed references to every view in the support screen layout, so callers can read and fill
 * the device, network and contact fields without doing their own lookups. Callers get an instance
 * either from inflate, which builds the layout and then calls bind, or from bind directly on a
 * tree that is already inflated. bind looks up each required view by id in a fixed order, wraps
 * the included header in its own binding, and hands everything to the private constructor. An
 * instance therefore exists only when all views were found, and a layout that drops or retypes one
 * of them fails in bind, not later at first use.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

/**
 * Instances are read-only holders: every field is final, assigned once, and none of them is null
 * after construction.
 */
public final class FragmentSupportBinding implements ViewBinding {
  /**
   * Root of the inflated tree, and the very same object as contentContainer, since bind passes the
   * cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final Button back;

  @NonNull
  public final CardView content;

  /**
   * Not found by id but taken from the root itself, so any change made through this field also
   * affects the view returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView deviceBrand;

  @NonNull
  public final TextView deviceModel;

  @NonNull
  public final TextView deviceSerial;

  @NonNull
  public final TextView deviceSerialLabel;

  @NonNull
  public final TextView deviceType;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView ethernetMac;

  @NonNull
  public final TextView ethernetMacLabel;

  @NonNull
  public final TextView generalEmail;

  /**
   * Stored as a nested binding rather than a view, so the included header's children are reached
   * through this field's own members.
   */
  @NonNull
  public final FragmentSupportHeaderBinding header;

  @NonNull
  public final TextView localIp;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView publicIp;

  @NonNull
  public final TextView site;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView supportEmail;

  @NonNull
  public final CardView supportInfo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView udid;

  @NonNull
  public final TextView wifiMac;

  @NonNull
  public final TextView wifiMacLabel;

  private FragmentSupportBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull TextView appVersion, @NonNull Button back, @NonNull CardView content,
      @NonNull ConstraintLayout contentContainer, @NonNull LinearLayout contentLayout,
      @NonNull TextView description, @NonNull TextView deviceBrand, @NonNull TextView deviceModel,
      @NonNull TextView deviceSerial, @NonNull TextView deviceSerialLabel,
      @NonNull TextView deviceType, @NonNull TextView email, @NonNull TextView emailLabel,
      @NonNull TextView ethernetMac, @NonNull TextView ethernetMacLabel,
      @NonNull TextView generalEmail, @NonNull FragmentSupportHeaderBinding header,
      @NonNull TextView localIp, @NonNull TextView name, @NonNull TextView nameLabel,
      @NonNull TextView publicIp, @NonNull TextView site, @NonNull TextView subTitle,
      @NonNull TextView supportEmail, @NonNull CardView supportInfo, @NonNull TextView title,
      @NonNull TextView titleText, @NonNull TextView udid, @NonNull TextView wifiMac,
      @NonNull TextView wifiMacLabel) {
    this.rootView = rootView;
    this.address = address;
    this.appVersion = appVersion;
    this.back = back;
    this.content = content;
    this.contentContainer = contentContainer;
    this.contentLayout = contentLayout;
    this.description = description;
    this.deviceBrand = deviceBrand;
    this.deviceModel = deviceModel;
    this.deviceSerial = deviceSerial;
    this.deviceSerialLabel = deviceSerialLabel;
    this.deviceType = deviceType;
    this.email = email;
    this.emailLabel = emailLabel;
    this.ethernetMac = ethernetMac;
    this.ethernetMacLabel = ethernetMacLabel;
    this.generalEmail = generalEmail;
    this.header = header;
    this.localIp = localIp;
    this.name = name;
    this.nameLabel = nameLabel;
    this.publicIp = publicIp;
    this.site = site;
    this.subTitle = subTitle;
    this.supportEmail = supportEmail;
    this.supportInfo = supportInfo;
    this.title = title;
    this.titleText = titleText;
    this.udid = udid;
    this.wifiMac = wifiMac;
    this.wifiMacLabel = wifiMacLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so layout
    // sizes declared on the root are not applied until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent lets it create layout params for that
    // parent type, and passing false makes it return the layout root instead of the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed.
    // For example, if address and appVersion are found but back is not, id is left at R.id.back
    // and the message names back. Views after the first missing one are not checked.
    missingId: {
      id = R.id.address;
      // findChildViewById searches the root's descendants and returns null when none has the id.
      // The declared variable type drives the cast, so a view of another class with this id throws
      // ClassCastException instead.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.content;
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root fills this role itself, and the child search does not test the root, so the root
      // is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.deviceBrand;
      TextView deviceBrand = ViewBindings.findChildViewById(rootView, id);
      if (deviceBrand == null) {
        break missingId;
      }

      id = R.id.deviceModel;
      TextView deviceModel = ViewBindings.findChildViewById(rootView, id);
      if (deviceModel == null) {
        break missingId;
      }

      id = R.id.deviceSerial;
      TextView deviceSerial = ViewBindings.findChildViewById(rootView, id);
      if (deviceSerial == null) {
        break missingId;
      }

      id = R.id.deviceSerialLabel;
      TextView deviceSerialLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceSerialLabel == null) {
        break missingId;
      }

      id = R.id.deviceType;
      TextView deviceType = ViewBindings.findChildViewById(rootView, id);
      if (deviceType == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.ethernetMac;
      TextView ethernetMac = ViewBindings.findChildViewById(rootView, id);
      if (ethernetMac == null) {
        break missingId;
      }

      id = R.id.ethernetMacLabel;
      TextView ethernetMacLabel = ViewBindings.findChildViewById(rootView, id);
      if (ethernetMacLabel == null) {
        break missingId;
      }

      id = R.id.generalEmail;
      TextView generalEmail = ViewBindings.findChildViewById(rootView, id);
      if (generalEmail == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is an included layout, so it is found as a plain View and only then bound.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built in the middle of the sequence; if a later view turns out to be missing, this nested
      // binding is discarded along with everything else.
      FragmentSupportHeaderBinding headerBinding = FragmentSupportHeaderBinding.bind(header);

      id = R.id.localIp;
      TextView localIp = ViewBindings.findChildViewById(rootView, id);
      if (localIp == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.publicIp;
      TextView publicIp = ViewBindings.findChildViewById(rootView, id);
      if (publicIp == null) {
        break missingId;
      }

      id = R.id.site;
      TextView site = ViewBindings.findChildViewById(rootView, id);
      if (site == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.supportEmail;
      TextView supportEmail = ViewBindings.findChildViewById(rootView, id);
      if (supportEmail == null) {
        break missingId;
      }

      id = R.id.supportInfo;
      CardView supportInfo = ViewBindings.findChildViewById(rootView, id);
      if (supportInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.udid;
      TextView udid = ViewBindings.findChildViewById(rootView, id);
      if (udid == null) {
        break missingId;
      }

      id = R.id.wifiMac;
      TextView wifiMac = ViewBindings.findChildViewById(rootView, id);
      if (wifiMac == null) {
        break missingId;
      }

      id = R.id.wifiMacLabel;
      TextView wifiMacLabel = ViewBindings.findChildViewById(rootView, id);
      if (wifiMacLabel == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the rootView and contentContainer arguments are
      // the same ConstraintLayout.
      return new FragmentSupportBinding((ConstraintLayout) rootView, address, appVersion, back,
          content, contentContainer, contentLayout, description, deviceBrand, deviceModel,
          deviceSerial, deviceSerialLabel, deviceType, email, emailLabel, ethernetMac,
          ethernetMacLabel, generalEmail, headerBinding, localIp, name, nameLabel, publicIp, site,
          subTitle, supportEmail, supportInfo, title, titleText, udid, wifiMac, wifiMacLabel);
    }
    // Reached only through a break, with id holding the first missing view. getResourceName turns
    // that id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing required view, so a layout lacking any of these
    // ids fails on the first bind rather than leaving a null field for later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
