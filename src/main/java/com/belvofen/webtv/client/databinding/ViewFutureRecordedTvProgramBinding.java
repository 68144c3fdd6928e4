/*
 * Declares the binding for the view_future_recorded_tv_program layout, which has no variables and
 * no exposed child views. Its static methods either inflate the layout, optionally into a parent,
 * or wrap an existing root view. All three resolve to the concrete binding registered for that
 * layout.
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

public abstract class ViewFutureRecordedTvProgramBinding extends ViewDataBinding {
  protected ViewFutureRecordedTvProgramBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewFutureRecordedTvProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewFutureRecordedTvProgramBinding>inflateInternal(inflater, R.layout.view_future_recorded_tv_program, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFutureRecordedTvProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFutureRecordedTvProgramBinding bind(@NonNull View view) {
    // The view passed in is expected to be the root inflated from view_future_recorded_tv_program,
    // so the cast holds.
    return (ViewFutureRecordedTvProgramBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_future_recorded_tv_program);
  }
}
