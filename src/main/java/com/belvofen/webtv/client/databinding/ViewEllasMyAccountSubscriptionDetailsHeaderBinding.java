/*
 * Typed handle for the header of the subscription details screen. It declares no view fields and
 * no bindable variables. Callers use inflate to build
 * view_ellas_my_account_subscription_details_header or bind to wrap an existing view of it, and
 * both return this type.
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

public abstract class ViewEllasMyAccountSubscriptionDetailsHeaderBinding extends ViewDataBinding {
  /**
   * _localFieldCount goes to the base class as given, which tracks that many observable fields.
   */
  protected ViewEllasMyAccountSubscriptionDetailsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true the tree joins root. With false, root, if present, contributes only
   * layout parameters.
   */
  @NonNull
  public static ViewEllasMyAccountSubscriptionDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewEllasMyAccountSubscriptionDetailsHeaderBinding>inflateInternal(inflater, R.layout.view_ellas_my_account_subscription_details_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Short form of inflate with a null root and false.
   */
  @NonNull
  public static ViewEllasMyAccountSubscriptionDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The cast succeeds only for a view built from the details header layout.
   */
  @NonNull
  public static ViewEllasMyAccountSubscriptionDetailsHeaderBinding bind(@NonNull View view) {
    return (ViewEllasMyAccountSubscriptionDetailsHeaderBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_ellas_my_account_subscription_details_header);
  }
}
