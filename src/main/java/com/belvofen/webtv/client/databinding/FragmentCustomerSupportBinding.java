/*
 * Binds the customer support layout, a ScrollView root holding 26 TextViews, to typed final fields
 * so screen code can fill them without searching the view hierarchy. inflate creates the view tree
 * and hands it to bind. bind looks up every child by id in one fixed order and either builds the
 * binding or throws a NullPointerException naming the first id that is absent. Unlike the profile
 * binding, no public field refers to the root; it is reachable only through getRoot.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class FragmentCustomerSupportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field is assigned only by the constructor and is non-null once bind returns,
   * because any absent view aborts bind before construction.
   */
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView customerEmail;

  @NonNull
  public final TextView customerEmailLabel;

  @NonNull
  public final TextView customerId;

  @NonNull
  public final TextView customerIdLabel;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final TextView customerNameLabel;

  @NonNull
  public final TextView deviceBrand;

  @NonNull
  public final TextView deviceBrandLabel;

  @NonNull
  public final TextView deviceModel;

  @NonNull
  public final TextView deviceModelLabel;

  @NonNull
  public final TextView deviceType;

  @NonNull
  public final TextView ethernetMac;

  @NonNull
  public final TextView ethernetMacLabel;

  @NonNull
  public final TextView infoEmail;

  @NonNull
  public final TextView infoEmailLabel;

  @NonNull
  public final TextView providerName;

  @NonNull
  public final TextView publicIp;

  @NonNull
  public final TextView publicIpLabel;

  @NonNull
  public final TextView site;

  @NonNull
  public final TextView supportEmail;

  @NonNull
  public final TextView supportEmailLabel;

  @NonNull
  public final TextView udid;

  @NonNull
  public final TextView udidLabel;

  @NonNull
  public final TextView wifiMac;

  @NonNull
  public final TextView wifiMacLabel;

  /**
   * Reached only from bind; arguments are positional, so adding a view means changing the fields,
   * this signature, the assignments and the constructor call in bind together.
   */
  private FragmentCustomerSupportBinding(@NonNull ScrollView rootView, @NonNull TextView address,
      @NonNull TextView customerEmail, @NonNull TextView customerEmailLabel,
      @NonNull TextView customerId, @NonNull TextView customerIdLabel,
      @NonNull TextView customerName, @NonNull TextView customerNameLabel,
      @NonNull TextView deviceBrand, @NonNull TextView deviceBrandLabel,
      @NonNull TextView deviceModel, @NonNull TextView deviceModelLabel,
      @NonNull TextView deviceType, @NonNull TextView ethernetMac,
      @NonNull TextView ethernetMacLabel, @NonNull TextView infoEmail,
      @NonNull TextView infoEmailLabel, @NonNull TextView providerName,
      @NonNull TextView publicIp, @NonNull TextView publicIpLabel, @NonNull TextView site,
      @NonNull TextView supportEmail, @NonNull TextView supportEmailLabel, @NonNull TextView udid,
      @NonNull TextView udidLabel, @NonNull TextView wifiMac, @NonNull TextView wifiMacLabel) {
    this.rootView = rootView;
    this.address = address;
    this.customerEmail = customerEmail;
    this.customerEmailLabel = customerEmailLabel;
    this.customerId = customerId;
    this.customerIdLabel = customerIdLabel;
    this.customerName = customerName;
    this.customerNameLabel = customerNameLabel;
    this.deviceBrand = deviceBrand;
    this.deviceBrandLabel = deviceBrandLabel;
    this.deviceModel = deviceModel;
    this.deviceModelLabel = deviceModelLabel;
    this.deviceType = deviceType;
    this.ethernetMac = ethernetMac;
    this.ethernetMacLabel = ethernetMacLabel;
    this.infoEmail = infoEmail;
    this.infoEmailLabel = infoEmailLabel;
    this.providerName = providerName;
    this.publicIp = publicIp;
    this.publicIpLabel = publicIpLabel;
    this.site = site;
    this.supportEmail = supportEmail;
    this.supportEmailLabel = supportEmailLabel;
    this.udid = udid;
    this.udidLabel = udidLabel;
    this.wifiMac = wifiMac;
    this.wifiMacLabel = wifiMacLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so it returns the layout root itself; with attaching
    // enabled it would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_customer_support, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null, so callers
      // that attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerSupportBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that failed.
    int id;
    // A null lookup jumps past the return to the exception after this block; the 26 checks run top
    // to bottom and stop at the first failure, so later views are not looked up at all.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.address;
      // findChildViewById returns null when no view under rootView carries the id, and that null
      // is the only signal of a missing view here.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.customerEmail;
      TextView customerEmail = ViewBindings.findChildViewById(rootView, id);
      if (customerEmail == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.customerEmailLabel;
      TextView customerEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (customerEmailLabel == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.customerId;
      TextView customerId = ViewBindings.findChildViewById(rootView, id);
      if (customerId == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.customerIdLabel;
      TextView customerIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (customerIdLabel == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.customerName;
      TextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.customerNameLabel;
      TextView customerNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (customerNameLabel == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.deviceBrand;
      TextView deviceBrand = ViewBindings.findChildViewById(rootView, id);
      if (deviceBrand == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.deviceBrandLabel;
      TextView deviceBrandLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceBrandLabel == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.deviceModel;
      TextView deviceModel = ViewBindings.findChildViewById(rootView, id);
      if (deviceModel == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.deviceModelLabel;
      TextView deviceModelLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceModelLabel == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.deviceType;
      TextView deviceType = ViewBindings.findChildViewById(rootView, id);
      if (deviceType == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.ethernetMac;
      TextView ethernetMac = ViewBindings.findChildViewById(rootView, id);
      if (ethernetMac == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.ethernetMacLabel;
      TextView ethernetMacLabel = ViewBindings.findChildViewById(rootView, id);
      if (ethernetMacLabel == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.infoEmail;
      TextView infoEmail = ViewBindings.findChildViewById(rootView, id);
      if (infoEmail == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.infoEmailLabel;
      TextView infoEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoEmailLabel == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.providerName;
      TextView providerName = ViewBindings.findChildViewById(rootView, id);
      if (providerName == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.publicIp;
      TextView publicIp = ViewBindings.findChildViewById(rootView, id);
      if (publicIp == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.publicIpLabel;
      TextView publicIpLabel = ViewBindings.findChildViewById(rootView, id);
      if (publicIpLabel == null) {
        break missingId;
      }

      // Lookup order only decides which id is reported: a layout missing both site and udid
      // reports site, because it is checked first.
      id = ott.i7.mw.client.tv.R.id.site;
      TextView site = ViewBindings.findChildViewById(rootView, id);
      if (site == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.supportEmail;
      TextView supportEmail = ViewBindings.findChildViewById(rootView, id);
      if (supportEmail == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.supportEmailLabel;
      TextView supportEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (supportEmailLabel == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.udid;
      TextView udid = ViewBindings.findChildViewById(rootView, id);
      if (udid == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.udidLabel;
      TextView udidLabel = ViewBindings.findChildViewById(rootView, id);
      if (udidLabel == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.wifiMac;
      TextView wifiMac = ViewBindings.findChildViewById(rootView, id);
      if (wifiMac == null) {
        break missingId;
      }

      // Last check; once it passes, every required view has been found and construction can
      // proceed.
      id = ott.i7.mw.client.tv.R.id.wifiMacLabel;
      TextView wifiMacLabel = ViewBindings.findChildViewById(rootView, id);
      if (wifiMacLabel == null) {
        break missingId;
      }

      // The cast to ScrollView throws ClassCastException if the layout root is of another type,
      // even after every child lookup has succeeded.
      return new FragmentCustomerSupportBinding((ScrollView) rootView, address, customerEmail,
          customerEmailLabel, customerId, customerIdLabel, customerName, customerNameLabel,
          deviceBrand, deviceBrandLabel, deviceModel, deviceModelLabel, deviceType, ethernetMac,
          ethernetMacLabel, infoEmail, infoEmailLabel, providerName, publicIp, publicIpLabel, site,
          supportEmail, supportEmailLabel, udid, udidLabel, wifiMac, wifiMacLabel);
    }
    // getResourceName turns the numeric id into its resource name; for example, if only the last
    // view is missing, the name ends with id/wifiMacLabel, so the message points at the layout
    // entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
