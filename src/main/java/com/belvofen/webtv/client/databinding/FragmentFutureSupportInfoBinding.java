/*
 * Binding type for the fragment_future_support_info layout. The layout exposes no views with ids
 * and no variables, so an instance holds only the root view. The static inflate methods build a
 * new view tree from that layout, and bind wraps a tree that is already inflated; all three go
 * through the library's default binding component.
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

public abstract class FragmentFutureSupportInfoBinding extends ViewDataBinding {
  protected FragmentFutureSupportInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentFutureSupportInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentFutureSupportInfoBinding>inflateInternal(inflater, R.layout.fragment_future_support_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFutureSupportInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root view to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureSupportInfoBinding bind(@NonNull View view) {
    return (FragmentFutureSupportInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_future_support_info);
  }
}
