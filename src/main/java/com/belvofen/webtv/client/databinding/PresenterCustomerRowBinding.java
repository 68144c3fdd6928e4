/*
 * Holds typed references to the views of the customer row layout, so callers can fill in account,
 * contact and subscription details without repeated id lookups. Either inflate overload creates
 * the layout and hands its root to bind. bind can also wrap a view tree that already exists. It
 * finds each of the 22 child views by id in a fixed order and calls the private constructor only
 * after every lookup succeeds. A missing view stops binding with a NullPointerException naming the
 * first absent id, and every field is final, so a binding refers to one view tree for its whole
 * life.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.google.android.material.button.MaterialButton;

/**
 * Implements ViewBinding, so code written against that interface reaches the row through getRoot,
 * while screen code uses the public view fields directly.
 */
public final class PresenterCustomerRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountDetailsTitle;

  @NonNull
  public final MaterialButton activateProduct;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final ImageViewCompat avatar;

  @NonNull
  public final TextView createdOn;

  /**
   * Typed as plain View because bind requests it as View, so only View methods are available on it
   * here.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailLabel;

  /**
   * bind only accepts a view with this id that is a GridLayout; any other class fails the
   * assignment there with ClassCastException.
   */
  @NonNull
  public final GridLayout infoGrid;

  @NonNull
  public final MaterialButton logInOnOtherDevices;

  @NonNull
  public final MaterialButton manageSubscription;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView renewsOn;

  @NonNull
  public final TextView subscriptionCreatedAt;

  @NonNull
  public final TextView subscriptionDetailsTitle;

  @NonNull
  public final TextView subscriptionTitle;

  @NonNull
  public final TextView subscriptionsCount;

  @NonNull
  public final MaterialButton switchProfile;

  @NonNull
  public final TextView userName;

  /**
   * Only bind calls this, and only after all 22 lookups returned non-null views, so the non-null
   * promise on every field holds; the constructor just stores each reference.
   */
  private PresenterCustomerRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountDetailsTitle, @NonNull MaterialButton activateProduct,
      @NonNull TextView address, @NonNull TextView addressLabel, @NonNull ImageViewCompat avatar,
      @NonNull TextView createdOn, @NonNull View divider, @NonNull TextView email,
      @NonNull TextView emailLabel, @NonNull GridLayout infoGrid,
      @NonNull MaterialButton logInOnOtherDevices, @NonNull MaterialButton manageSubscription,
      @NonNull TextView nickName, @NonNull TextView phone, @NonNull TextView phoneLabel,
      @NonNull TextView renewsOn, @NonNull TextView subscriptionCreatedAt,
      @NonNull TextView subscriptionDetailsTitle, @NonNull TextView subscriptionTitle,
      @NonNull TextView subscriptionsCount, @NonNull MaterialButton switchProfile,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.accountDetailsTitle = accountDetailsTitle;
    this.activateProduct = activateProduct;
    this.address = address;
    this.addressLabel = addressLabel;
    this.avatar = avatar;
    this.createdOn = createdOn;
    this.divider = divider;
    this.email = email;
    this.emailLabel = emailLabel;
    this.infoGrid = infoGrid;
    this.logInOnOtherDevices = logInOnOtherDevices;
    this.manageSubscription = manageSubscription;
    this.nickName = nickName;
    this.phone = phone;
    this.phoneLabel = phoneLabel;
    this.renewsOn = renewsOn;
    this.subscriptionCreatedAt = subscriptionCreatedAt;
    this.subscriptionDetailsTitle = subscriptionDetailsTitle;
    this.subscriptionTitle = subscriptionTitle;
    this.subscriptionsCount = subscriptionsCount;
    this.switchProfile = switchProfile;
    this.userName = userName;
  }

  /**
   * Returns the view given to bind, which is the inflated layout root when an inflate overload
   * created it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout parameters from, so the caller must
   * attach the root somewhere and give it parameters itself.
   */
  @NonNull
  public static PresenterCustomerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand, so the root handed to bind is
   * the row layout itself and never parent. parent may be null only when attachToParent is false,
   * because the add step calls it directly.
   */
  @NonNull
  public static PresenterCustomerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent, even without attaching, lets the inflater create layout parameters that suit
    // that container.
    View root = inflater.inflate(R.layout.presenter_customer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups search only below root, so doing them after the optional addView gives the same
    // result as doing them before.
    return bind(root);
  }

  /**
   * Works on any root whose children carry the expected ids, whether it came from inflate or from
   * elsewhere.
   */
  @NonNull
  public static PresenterCustomerRowBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id being
    // searched, so the code after the block can report it. Reaching the return inside the block
    // means every view was found.
    missingId: {
      id = R.id.accountDetailsTitle;
      // findChildViewById searches the root's children and their descendants but never matches the
      // root itself. The class is checked on assignment, so a view with the right id but the wrong
      // type throws ClassCastException instead of reaching the null check.
      TextView accountDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsTitle == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.activateProduct;
      MaterialButton activateProduct = ViewBindings.findChildViewById(rootView, id);
      if (activateProduct == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.avatar;
      ImageViewCompat avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.createdOn;
      TextView createdOn = ViewBindings.findChildViewById(rootView, id);
      if (createdOn == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported when several views are missing;
      // infoGrid is named only if all nine earlier lookups succeeded.
      id = R.id.infoGrid;
      GridLayout infoGrid = ViewBindings.findChildViewById(rootView, id);
      if (infoGrid == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.logInOnOtherDevices;
      MaterialButton logInOnOtherDevices = ViewBindings.findChildViewById(rootView, id);
      if (logInOnOtherDevices == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.manageSubscription;
      MaterialButton manageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscription == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.phoneLabel;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.renewsOn;
      TextView renewsOn = ViewBindings.findChildViewById(rootView, id);
      if (renewsOn == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.subscriptionCreatedAt;
      TextView subscriptionCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCreatedAt == null) {
        break missingId;
      }

      id = R.id.subscriptionDetailsTitle;
      TextView subscriptionDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDetailsTitle == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.subscriptionTitle;
      TextView subscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTitle == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.subscriptionsCount;
      TextView subscriptionsCount = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsCount == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.switchProfile;
      MaterialButton switchProfile = ViewBindings.findChildViewById(rootView, id);
      if (switchProfile == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes, so a root of another type surfaces as
      // ClassCastException rather than as the missing-view error.
      return new PresenterCustomerRowBinding((ConstraintLayout) rootView, accountDetailsTitle,
          activateProduct, address, addressLabel, avatar, createdOn, divider, email, emailLabel,
          infoGrid, logInOnOtherDevices, manageSubscription, nickName, phone, phoneLabel, renewsOn,
          subscriptionCreatedAt, subscriptionDetailsTitle, subscriptionTitle, subscriptionsCount,
          switchProfile, userName);
    }
    // getResourceName turns the int id into a package:type/entry string for the message; for an id
    // with no resource behind it this call throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned: the caller gets all 22 views or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
