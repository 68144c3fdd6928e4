/*
 * Gives typed access to the fragment_future_support_header layout. inflate creates a new view tree
 * and bind wraps an existing one. Each delegates to ViewDataBinding with the layout id and the
 * default binding component to get the concrete binding, and no variables are declared.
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

public abstract class FragmentFutureSupportHeaderBinding extends ViewDataBinding {
  /**
   * The local field count is forwarded as is; the concrete subclass passes zero.
   */
  protected FragmentFutureSupportHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentFutureSupportHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentFutureSupportHeaderBinding>inflateInternal(inflater, R.layout.fragment_future_support_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFutureSupportHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a root that is not yet attached to any view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureSupportHeaderBinding bind(@NonNull View view) {
    // Binds views already inflated from the support-header layout.
    return (FragmentFutureSupportHeaderBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_future_support_header);
  }
}
