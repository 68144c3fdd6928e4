/*
 * Binds the fragment_account_details layout to typed fields under a MultiStateView root: account
 * action buttons, a logo, an options text and its scroll container, a spacer, and a subscriptions
 * list. inflate creates the tree and hands it to bind, which finds each child in a fixed order and
 * throws on the first missing one with its resource name. The root is reachable both through
 * getRoot() and as stateView. Every other field is a child found by id, and none is optional.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.google.android.material.button.MaterialButton;
import com.kennyc.view.MultiStateView;

public final class FragmentAccountDetailsBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final MaterialButton activateProduct;

  @NonNull
  public final MaterialButton logInOnOtherDevices;

  @NonNull
  public final MaterialButton logOut;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialButton manageFirstSubscription;

  @NonNull
  public final SubpixelTextView options;

  @NonNull
  public final ScrollView optionsLayout;

  @NonNull
  public final Space space;

  /**
   * Same object as rootView, filled by casting the root in bind rather than by a child lookup.
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final RecyclerView subscriptions;

  /**
   * Only bind calls this, after every child lookup has succeeded. Arguments follow field
   * declaration order, so adding a view means updating the fields, the parameters and the bind
   * call together.
   */
  private FragmentAccountDetailsBinding(@NonNull MultiStateView rootView,
      @NonNull MaterialButton activateProduct, @NonNull MaterialButton logInOnOtherDevices,
      @NonNull MaterialButton logOut, @NonNull AppCompatImageView logo,
      @NonNull MaterialButton manageFirstSubscription, @NonNull SubpixelTextView options,
      @NonNull ScrollView optionsLayout, @NonNull Space space,
      @NonNull MultiStateView stateView, @NonNull RecyclerView subscriptions) {
    this.rootView = rootView;
    this.activateProduct = activateProduct;
    this.logInOnOtherDevices = logInOnOtherDevices;
    this.logOut = logOut;
    this.logo = logo;
    this.manageFirstSubscription = manageFirstSubscription;
    this.options = options;
    this.optionsLayout = optionsLayout;
    this.space = space;
    this.stateView = stateView;
    this.subscriptions = subscriptions;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so the inflated MultiStateView, not the parent, reaches bind. The parent only
    // provides layout params, and attachToParent true needs it to be non-null.
    View root = inflater.inflate(R.layout.fragment_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is activateProduct, logInOnOtherDevices, logOut, logo, manageFirstSubscription,
    // options, optionsLayout, space, subscriptions. If logo and space are both absent, id still
    // holds logo's value at the break, so only logo is reported.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.activateProduct;
      MaterialButton activateProduct = ViewBindings.findChildViewById(rootView, id);
      if (activateProduct == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.logInOnOtherDevices;
      MaterialButton logInOnOtherDevices = ViewBindings.findChildViewById(rootView, id);
      if (logInOnOtherDevices == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.logOut;
      MaterialButton logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.manageFirstSubscription;
      MaterialButton manageFirstSubscription = ViewBindings.findChildViewById(rootView, id);
      if (manageFirstSubscription == null) {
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

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Taken by cast between two lookups. It has no id to fail on, but a root that is not a
      // MultiStateView throws ClassCastException here.
      MultiStateView stateView = (MultiStateView) rootView;

      id = ott.i7.mw.client.tv.R.id.subscriptions;
      RecyclerView subscriptions = ViewBindings.findChildViewById(rootView, id);
      if (subscriptions == null) {
        break missingId;
      }

      return new FragmentAccountDetailsBinding((MultiStateView) rootView, activateProduct,
          logInOnOtherDevices, logOut, logo, manageFirstSubscription, options, optionsLayout, space,
          stateView, subscriptions);
    }
    // Converts the remembered id into its package:type/entry name for the message. The exception
    // type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
