/*
 * Gives a typed entry point to the fragment_future_auth_error layout. The inflate overloads build
 * it through the default binding component, and bind wraps a view already inflated from that
 * layout. The class has no view fields or variables, so callers get only the root and the
 * rebinding machinery of ViewDataBinding.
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

public abstract class FragmentFutureAuthErrorBinding extends ViewDataBinding {
  protected FragmentFutureAuthErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentFutureAuthErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentFutureAuthErrorBinding>inflateInternal(inflater, R.layout.fragment_future_auth_error, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFutureAuthErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the new root detached, so the caller must add
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureAuthErrorBinding bind(@NonNull View view) {
    return (FragmentFutureAuthErrorBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_future_auth_error);
  }
}
