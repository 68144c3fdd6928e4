/*
 * Typed handle for the fragment_future_my_account layout, with no exposed child views and no
 * variables. inflate builds a new view tree, optionally under a parent, and bind wraps an existing
 * one; both go through the default binding component and cast the result to this type.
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

public abstract class FragmentFutureMyAccountBinding extends ViewDataBinding {
  protected FragmentFutureMyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentFutureMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters.
    return ViewDataBinding.<FragmentFutureMyAccountBinding>inflateInternal(inflater, R.layout.fragment_future_my_account, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFutureMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless, unattached inflation; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureMyAccountBinding bind(@NonNull View view) {
    // Valid only for a view inflated from fragment_future_my_account.
    return (FragmentFutureMyAccountBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_future_my_account);
  }
}
