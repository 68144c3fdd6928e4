/*
 * Gives a typed wrapper for the fragment_future_auth_password layout. Callers create it with
 * inflate, either into an optional parent or detached, or attach it to an existing view with bind.
 * Each path uses DataBindingUtil's default component. No child views or bindable values are
 * exposed.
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

public abstract class FragmentFutureAuthPasswordBinding extends ViewDataBinding {
  protected FragmentFutureAuthPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentFutureAuthPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The generic argument fixes the return type, so no cast is needed for this path.
    return ViewDataBinding.<FragmentFutureAuthPasswordBinding>inflateInternal(inflater, R.layout.fragment_future_auth_password, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFutureAuthPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureAuthPasswordBinding bind(@NonNull View view) {
    // The cast narrows the general binding returned for this layout id to the password binding
    // type.
    return (FragmentFutureAuthPasswordBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_future_auth_password);
  }
}
