/*
 * Declares the data-binding class for the view_ellas_epg_date layout, which exposes no child view
 * fields and no bindable variables. inflate and bind create or attach instances through
 * ViewDataBinding with the default binding component.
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

public abstract class ViewEllasEpgDateBinding extends ViewDataBinding {
  protected ViewEllasEpgDateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewEllasEpgDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewEllasEpgDateBinding>inflateInternal(inflater, R.layout.view_ellas_epg_date, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEllasEpgDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasEpgDateBinding bind(@NonNull View view) {
    // Expects the root of view_ellas_epg_date; bind finds the binding for that layout id, and the
    // result is cast to this class.
    return (ViewEllasEpgDateBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_ellas_epg_date);
  }
}
