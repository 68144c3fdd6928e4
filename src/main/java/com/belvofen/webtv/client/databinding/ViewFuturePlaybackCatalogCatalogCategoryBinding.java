/*
 * Abstract binding for the view_future_playback_catalog_catalog_category layout, with a single
 * bindable variable, item, typed as the catalog package's CatalogCategory. setItem is left to the
 * subclass, which also schedules a rebind. getItem returns the last stored value or null. The
 * static factories inflate this layout or bind an existing view with the default binding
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

public abstract class ViewFuturePlaybackCatalogCatalogCategoryBinding extends ViewDataBinding {
  /**
   * Set only through setItem and read back when the subclass rebinds.
   */
  @Bindable
  protected com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory mItem;

  protected ViewFuturePlaybackCatalogCatalogCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory item);

  @Nullable
  public com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory getItem() {
    return mItem;
  }

  @NonNull
  public static ViewFuturePlaybackCatalogCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewFuturePlaybackCatalogCatalogCategoryBinding>inflateInternal(inflater, R.layout.view_future_playback_catalog_catalog_category, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFuturePlaybackCatalogCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFuturePlaybackCatalogCatalogCategoryBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from this layout.
    return (ViewFuturePlaybackCatalogCatalogCategoryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_future_playback_catalog_catalog_category);
  }
}
