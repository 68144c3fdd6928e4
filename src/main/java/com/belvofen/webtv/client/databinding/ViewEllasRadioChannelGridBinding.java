/*
 * Typed handle for the radio channel grid layout. It has no view fields or variables, just
 * factories that inflate view_ellas_radio_channel_grid or wrap an existing view of it.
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

public abstract class ViewEllasRadioChannelGridBinding extends ViewDataBinding {
  /**
   * Passes the field count up unchanged, and the base class tracks that many observable fields.
   */
  protected ViewEllasRadioChannelGridBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is false the tree stays detached, and root only lends layout parameters.
   */
  @NonNull
  public static ViewEllasRadioChannelGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewEllasRadioChannelGridBinding>inflateInternal(inflater, R.layout.view_ellas_radio_channel_grid, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null root and false, so no parent layout parameters apply.
   */
  @NonNull
  public static ViewEllasRadioChannelGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The cast is valid only for a view built from view_ellas_radio_channel_grid.
   */
  @NonNull
  public static ViewEllasRadioChannelGridBinding bind(@NonNull View view) {
    return (ViewEllasRadioChannelGridBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_ellas_radio_channel_grid);
  }
}
