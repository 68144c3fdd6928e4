/*
 * Exposes typed entry points for the main-logo layout. Both inflate overloads route through
 * ViewDataBinding.inflateInternal with the default binding component, and bind attaches to an
 * already inflated view of view_future_main_logo.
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

public abstract class ViewFutureMainLogoBinding extends ViewDataBinding {
  protected ViewFutureMainLogoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewFutureMainLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewFutureMainLogoBinding>inflateInternal(inflater, R.layout.view_future_main_logo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFutureMainLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return a root not yet attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFutureMainLogoBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from view_future_main_logo.
    return (ViewFutureMainLogoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_future_main_logo);
  }
}
