/*
 * Base binding for the home filter option item layout, declaring no views or variables. Instances
 * come from the library through the static inflate overloads, or from bind on an existing root
 * view, each using the default DataBindingComponent.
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

public abstract class ViewEllasHomeItemFilterOptionBinding extends ViewDataBinding {
  protected ViewEllasHomeItemFilterOptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewEllasHomeItemFilterOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates the layout into root, attaching it only if attachToRoot is true,
    // and returns its binding.
    return ViewDataBinding.<ViewEllasHomeItemFilterOptionBinding>inflateInternal(inflater, R.layout.view_ellas_home_item_filter_option, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEllasHomeItemFilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasHomeItemFilterOptionBinding bind(@NonNull View view) {
    return (ViewEllasHomeItemFilterOptionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_ellas_home_item_filter_option);
  }
}
