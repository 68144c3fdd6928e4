/*
 * Offers a typed binding for the fragment_future_auth_voucher layout. inflate builds the view
 * through inflateInternal with the default component, and the one-argument overload leaves it
 * detached. bind wraps a view of that layout that already exists. The class itself adds no fields.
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

public abstract class FragmentFutureAuthVoucherBinding extends ViewDataBinding {
  protected FragmentFutureAuthVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentFutureAuthVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The layout id here must match the one in bind so that both paths create the same
    // implementation.
    return ViewDataBinding.<FragmentFutureAuthVoucherBinding>inflateInternal(inflater, R.layout.fragment_future_auth_voucher, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFutureAuthVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false for attachToRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureAuthVoucherBinding bind(@NonNull View view) {
    return (FragmentFutureAuthVoucherBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_future_auth_voucher);
  }
}
