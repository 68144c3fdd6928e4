/*
 * Gives typed access to the fragment_future_auth_otp layout without extra view fields or
 * variables. Both inflate overloads end in inflateInternal with the default binding component.
 * bind attaches to a view that was already inflated from the same layout id.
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

public abstract class FragmentFutureAuthOtpBinding extends ViewDataBinding {
  protected FragmentFutureAuthOtpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentFutureAuthOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The layout id chooses which implementation the default component creates, and attachToRoot
    // decides whether the new view joins the parent right away.
    return ViewDataBinding.<FragmentFutureAuthOtpBinding>inflateInternal(inflater, R.layout.fragment_future_auth_otp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFutureAuthOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters from the root element are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureAuthOtpBinding bind(@NonNull View view) {
    return (FragmentFutureAuthOtpBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_future_auth_otp);
  }
}
