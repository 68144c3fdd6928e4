/*
 * Abstract binding for the view_future_playback_catalog_back layout, with one bindable variable,
 * item, of type LevelUp. The subclass implements setItem so that storing a value also schedules a
 * rebind. getItem returns the last stored value, which may be null. The static factories inflate
 * the layout or attach to an existing view with the default binding component.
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

public abstract class ViewFuturePlaybackCatalogBackBinding extends ViewDataBinding {
  /**
   * Written only by setItem and read by executeBindings on each rebind.
   */
  @Bindable
  protected com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.LevelUp mItem;

  protected ViewFuturePlaybackCatalogBackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.LevelUp item);

  @Nullable
  public com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.LevelUp getItem() {
    return mItem;
  }

  @NonNull
  public static ViewFuturePlaybackCatalogBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewFuturePlaybackCatalogBackBinding>inflateInternal(inflater, R.layout.view_future_playback_catalog_back, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFuturePlaybackCatalogBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFuturePlaybackCatalogBackBinding bind(@NonNull View view) {
    return (ViewFuturePlaybackCatalogBackBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_future_playback_catalog_back);
  }
}
