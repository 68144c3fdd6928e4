/*
 * Inflates the view_ellas_scheduled_binding layout, or binds a view already inflated from it,
 * through the data binding library's default component, returning a binding of this type.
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

public abstract class ViewEllasScheduledBindingBinding extends ViewDataBinding {
  /**
   * The field count reaches ViewDataBinding unchanged; the implementation shown passes 0, matching
   * an onFieldChange that always returns false.
   */
  protected ViewEllasScheduledBindingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewEllasScheduledBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewEllasScheduledBindingBinding>inflateInternal(inflater, R.layout.view_ellas_scheduled_binding, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a null parent with attachToRoot false leaves the inflated root detached from any view
   * group.
   */
  @NonNull
  public static ViewEllasScheduledBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasScheduledBindingBinding bind(@NonNull View view) {
    return (ViewEllasScheduledBindingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_ellas_scheduled_binding);
  }
}
