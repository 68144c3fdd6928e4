/*
 * Binds the activity_system_launcher layout, which exposes no named views. The class therefore
 * offers only the inflate and bind entry points, which go through ViewDataBinding with the default
 * component from DataBindingUtil.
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

public abstract class ActivitySystemLauncherBinding extends ViewDataBinding {
  protected ActivitySystemLauncherBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySystemLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only lends its
    // layout parameters.
    return ViewDataBinding.<ActivitySystemLauncherBinding>inflateInternal(inflater, R.layout.activity_system_launcher, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySystemLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemLauncherBinding bind(@NonNull View view) {
    return (ActivitySystemLauncherBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_system_launcher);
  }
}
