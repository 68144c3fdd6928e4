/*
 * Typed handle for the fragment_future_npvr layout, with no exposed child views and no variables.
 * The inflate overloads create the views and bind wraps an already inflated view, each through the
 * default binding component, returning the subclass as this type.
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

public abstract class FragmentFutureNpvrBinding extends ViewDataBinding {
  protected FragmentFutureNpvrBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentFutureNpvrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; when attachToRoot is false it only supplies layout parameters.
    return ViewDataBinding.<FragmentFutureNpvrBinding>inflateInternal(inflater, R.layout.fragment_future_npvr, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFutureNpvrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureNpvrBinding bind(@NonNull View view) {
    // The cast assumes the view came from fragment_future_npvr.
    return (FragmentFutureNpvrBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_future_npvr);
  }
}
