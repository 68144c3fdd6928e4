/*
 * Gives typed access to the view_future_tv_channel layout. Each factory uses the data binding
 * runtime with this layout id and the default component, and ViewFutureTvChannelBindingImpl
 * provides the behaviour.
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

public abstract class ViewFutureTvChannelBinding extends ViewDataBinding {
  protected ViewFutureTvChannelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewFutureTvChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The runtime inflates the layout into a typed binding; attachToRoot true adds the view to
    // root.
    return ViewDataBinding.<ViewFutureTvChannelBinding>inflateInternal(inflater, R.layout.view_future_tv_channel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFutureTvChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFutureTvChannelBinding bind(@NonNull View view) {
    // Only a root view of this layout passes the cast.
    return (ViewFutureTvChannelBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_future_tv_channel);
  }
}
