/*
 * Typed handle for the subscription section of the account screen. It exposes no views or
 * variables and offers only inflate and bind, which produce this type from
 * view_ellas_my_account_subscription.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public abstract class ViewEllasMyAccountSubscriptionBinding extends ViewDataBinding {
  /**
   * Passes _localFieldCount to the base class, which tracks that many observable fields.
   */
  protected ViewEllasMyAccountSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot true attaches the tree to root. False keeps it detached and takes only layout
   * parameters from a non-null root.
   */
  @NonNull
  public static ViewEllasMyAccountSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewEllasMyAccountSubscriptionBinding>inflateInternal(inflater, R.layout.view_ellas_my_account_subscription, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates with a null root and false.
   */
  @NonNull
  public static ViewEllasMyAccountSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Only a view built from view_ellas_my_account_subscription casts to this type.
   */
  @NonNull
  public static ViewEllasMyAccountSubscriptionBinding bind(@NonNull View view) {
    return (ViewEllasMyAccountSubscriptionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_ellas_my_account_subscription);
  }
}
