/*
 * Base binding for the radio channel item layout, with no exposed views or variables. Callers
 * create it with the inflate overloads, or attach it to a root that is already inflated with bind.
 * Every route passes the default DataBindingComponent and the layout's resource id to the library.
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

public abstract class ViewEllasItemRadioChannelBinding extends ViewDataBinding {
  protected ViewEllasItemRadioChannelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewEllasItemRadioChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewEllasItemRadioChannelBinding>inflateInternal(inflater, R.layout.view_ellas_item_radio_channel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEllasItemRadioChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false: the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasItemRadioChannelBinding bind(@NonNull View view) {
    return (ViewEllasItemRadioChannelBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_ellas_item_radio_channel);
  }
}
