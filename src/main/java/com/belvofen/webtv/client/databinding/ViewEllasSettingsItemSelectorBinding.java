/*
 * Inflates the view_ellas_settings_item_selector layout, or binds a view already inflated from it,
 * using the default data binding component, and returns a binding of this type.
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

public abstract class ViewEllasSettingsItemSelectorBinding extends ViewDataBinding {
  protected ViewEllasSettingsItemSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot true adds the inflated root to root; with false, root only supplies layout params
   * and the caller attaches the view.
   */
  @NonNull
  public static ViewEllasSettingsItemSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewEllasSettingsItemSelectorBinding>inflateInternal(inflater, R.layout.view_ellas_settings_item_selector, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEllasSettingsItemSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the default component and this layout id so the result can be cast to this type.
   */
  @NonNull
  public static ViewEllasSettingsItemSelectorBinding bind(@NonNull View view) {
    return (ViewEllasSettingsItemSelectorBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_ellas_settings_item_selector);
  }
}
