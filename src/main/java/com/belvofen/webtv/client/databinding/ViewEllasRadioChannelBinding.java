/*
 * Typed handle for the radio channel layout. It has no view fields and two bindable inputs: a
 * RadioChannel item and a LiveData<Boolean> named useInGrid. Both setters are abstract and left to
 * a concrete subclass, while the getters return whatever reference is currently held. Instances
 * come from inflate with view_ellas_radio_channel or bind on an existing view of it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public abstract class ViewEllasRadioChannelBinding extends ViewDataBinding {
  /**
   * Null until a subclass stores a channel, and getItem hands back the same reference.
   */
  @Bindable
  protected com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel mItem;

  /**
   * Being a LiveData, the held Boolean can change after the reference is set. Both the reference
   * and its current value may be null.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<java.lang.Boolean> mUseInGrid;

  protected ViewEllasRadioChannelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel item);

  @Nullable
  public com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel getItem() {
    return mItem;
  }

  public abstract void setUseInGrid(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> useInGrid);

  @Nullable
  public androidx.lifecycle.LiveData<java.lang.Boolean> getUseInGrid() {
    return mUseInGrid;
  }

  /**
   * attachToRoot true adds the tree to root. False takes only layout parameters from root.
   */
  @NonNull
  public static ViewEllasRadioChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewEllasRadioChannelBinding>inflateInternal(inflater, R.layout.view_ellas_radio_channel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEllasRadioChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The cast holds only for a view built from view_ellas_radio_channel.
   */
  @NonNull
  public static ViewEllasRadioChannelBinding bind(@NonNull View view) {
    return (ViewEllasRadioChannelBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_ellas_radio_channel);
  }
}
