/*
 * Typed handle for the catalog root layout, exposing its ViewPager as pager and a bindable
 * CatalogFragment whose model drives the pager. Subclasses implement setFragment. inflate and bind
 * produce or wrap fragment_future_playback_catalog_root views through the default binding
 * component.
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

public abstract class FragmentFuturePlaybackCatalogRootBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager.widget.ViewPager pager;

  /**
   * The fragment last given to setFragment; the subclass reads its model's currentPage and groups.
   */
  @Bindable
  protected com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment mFragment;

  /**
   * The superclass constructor receives the local field count unchanged; the pager is held in a
   * public final field.
   */
  protected FragmentFuturePlaybackCatalogRootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager.widget.ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
  }

  /**
   * In FragmentFuturePlaybackCatalogRootBindingImpl this raises flag 0x4, so the model's LiveData
   * are looked up and registered again.
   */
  public abstract void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment fragment);

  @Nullable
  public com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFuturePlaybackCatalogRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentFuturePlaybackCatalogRootBinding>inflateInternal(inflater, R.layout.fragment_future_playback_catalog_root, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFuturePlaybackCatalogRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuturePlaybackCatalogRootBinding bind(@NonNull View view) {
    // The cast holds only for a view from fragment_future_playback_catalog_root.
    return (FragmentFuturePlaybackCatalogRootBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_future_playback_catalog_root);
  }
}
