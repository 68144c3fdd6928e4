/*
 * Base data binding for the item_ellas_tv_show_catalog layout, with no named views and no
 * variables, so it only offers factory methods. inflate hands the layout id and the library's
 * default binding component to inflateInternal. bind casts the binding the library builds for an
 * existing view, and the one-argument inflate uses no parent.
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

public abstract class ItemEllasTvShowCatalogBinding extends ViewDataBinding {
  protected ItemEllasTvShowCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemEllasTvShowCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemEllasTvShowCatalogBinding>inflateInternal(inflater, R.layout.item_ellas_tv_show_catalog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEllasTvShowCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEllasTvShowCatalogBinding bind(@NonNull View view) {
    return (ItemEllasTvShowCatalogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_ellas_tv_show_catalog);
  }
}
