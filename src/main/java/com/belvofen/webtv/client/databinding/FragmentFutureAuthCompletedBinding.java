/*
 * Gives typed access to the fragment_future_auth_completed layout through static inflate and bind
 * methods that use the default binding component. The class declares no views or variables, and
 * the binding work happens in a concrete subclass.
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

public abstract class FragmentFutureAuthCompletedBinding extends ViewDataBinding {
  protected FragmentFutureAuthCompletedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentFutureAuthCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentFutureAuthCompletedBinding>inflateInternal(inflater, R.layout.fragment_future_auth_completed, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFutureAuthCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attaching is off, so the caller must add the returned root view to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureAuthCompletedBinding bind(@NonNull View view) {
    // The view passed in must be the root of a hierarchy inflated from this same layout.
    return (FragmentFutureAuthCompletedBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_future_auth_completed);
  }
}
