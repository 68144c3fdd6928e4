/*
 * Typed handle for a recording item layout. It has no view fields or variables, only factories
 * that inflate view_ellas_recording_item or wrap a view already built from it.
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

public abstract class ViewEllasRecordingItemBinding extends ViewDataBinding {
  /**
   * Hands the field count to the base class, which tracks that many observable fields.
   */
  protected ViewEllasRecordingItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot false keeps the item detached, and root then supplies layout parameters only.
   */
  @NonNull
  public static ViewEllasRecordingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewEllasRecordingItemBinding>inflateInternal(inflater, R.layout.view_ellas_recording_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as a null root with false.
   */
  @NonNull
  public static ViewEllasRecordingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The cast holds only for a view built from view_ellas_recording_item.
   */
  @NonNull
  public static ViewEllasRecordingItemBinding bind(@NonNull View view) {
    return (ViewEllasRecordingItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_ellas_recording_item);
  }
}
