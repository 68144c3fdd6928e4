/*
 * Declares a data-binding class for the presenter_future_auth_method layout that holds one
 * bindable AuthMethod item. The static inflate methods build an instance through
 * ViewDataBinding.inflateInternal with the default binding component, and bind wraps a view that
 * is already inflated. The concrete subclass supplies setItem, and getItem reads the shared mItem
 * field.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public abstract class PresenterFutureAuthMethodBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setItem implementation and returned unchanged by getItem, so it
   * stays null until an item is assigned.
   */
  @Bindable
  protected com.belvofen.webtv.client.api.entities.auth.AuthMethod mItem;

  protected PresenterFutureAuthMethodBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable com.belvofen.webtv.client.api.entities.auth.AuthMethod item);

  @Nullable
  public com.belvofen.webtv.client.api.entities.auth.AuthMethod getItem() {
    return mItem;
  }

  @NonNull
  public static PresenterFutureAuthMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PresenterFutureAuthMethodBinding>inflateInternal(inflater, R.layout.presenter_future_auth_method, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PresenterFutureAuthMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent is passed, so the caller must add the root view to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterFutureAuthMethodBinding bind(@NonNull View view) {
    return (PresenterFutureAuthMethodBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.presenter_future_auth_method);
  }
}
