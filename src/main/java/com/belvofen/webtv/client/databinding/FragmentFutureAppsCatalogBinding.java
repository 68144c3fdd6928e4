/*
 * Binds the fragment_future_apps_catalog layout and exposes two of its views, a text label and a
 * leanback VerticalGridView list. Both are held in final fields that are set once in the
 * constructor. Instances come from the static inflate or bind methods, which resolve the layout
 * with the default binding component.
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

public abstract class FragmentFutureAppsCatalogBinding extends ViewDataBinding {
  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView appsLabel;

  /**
   * VerticalGridView is a leanback list suited to focus-driven navigation. It is exposed here so
   * the fragment can attach an adapter to it.
   */
  @NonNull
  public final androidx.leanback.widget.VerticalGridView appsList;

  protected FragmentFutureAppsCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.belvofen.webtv.client.SubpixelTextView appsLabel,
      androidx.leanback.widget.VerticalGridView appsList) {
    // Java requires the super call first. Both view references are then stored permanently, as
    // supplied by the subclass that mapped the layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.appsLabel = appsLabel;
    this.appsList = appsList;
  }

  @NonNull
  public static FragmentFutureAppsCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The layout is inflated with the default DataBindingComponent. If attachToRoot is true, the
    // view is added to root.
    return ViewDataBinding.<FragmentFutureAppsCatalogBinding>inflateInternal(inflater, R.layout.fragment_future_apps_catalog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFutureAppsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attaching is off, so the caller must place the returned root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureAppsCatalogBinding bind(@NonNull View view) {
    // The view must come from inflating this layout, because the bound result is cast to this
    // type.
    return (FragmentFutureAppsCatalogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_future_apps_catalog);
  }
}
