/*
 * Gives typed access to the fragment_future_auth_device layout. Static inflate and bind methods
 * resolve that layout with the default binding component and cast the result. The class declares
 * no view fields or variables.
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

public abstract class FragmentFutureAuthDeviceBinding extends ViewDataBinding {
  protected FragmentFutureAuthDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentFutureAuthDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If attachToRoot is false, root only sets layout parameters and may be null.
    return ViewDataBinding.<FragmentFutureAuthDeviceBinding>inflateInternal(inflater, R.layout.fragment_future_auth_device, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFutureAuthDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent without attaching, so the caller places the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureAuthDeviceBinding bind(@NonNull View view) {
    // The view must have been inflated from this layout, because the bound result is cast to this
    // type.
    return (FragmentFutureAuthDeviceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_future_auth_device);
  }
}
