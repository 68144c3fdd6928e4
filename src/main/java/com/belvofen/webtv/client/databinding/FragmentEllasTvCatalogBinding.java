/*
 * Inflates or attaches the fragment_ellas_tv_catalog layout and exposes its two Leanback
 * VerticalGridView children, contentGrid and contentRows, as final fields; the concrete subclass
 * hands them to the protected constructor after looking them up in the inflated tree.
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

public abstract class FragmentEllasTvCatalogBinding extends ViewDataBinding {
  @NonNull
  public final androidx.leanback.widget.VerticalGridView contentGrid;

  @NonNull
  public final androidx.leanback.widget.VerticalGridView contentRows;

  /**
   * Both grids are marked non-null; the subclass passes the views it found for those ids, grid
   * first and rows second.
   */
  protected FragmentEllasTvCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.leanback.widget.VerticalGridView contentGrid,
      androidx.leanback.widget.VerticalGridView contentRows) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentGrid = contentGrid;
    this.contentRows = contentRows;
  }

  @NonNull
  public static FragmentEllasTvCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentEllasTvCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_tv_catalog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEllasTvCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEllasTvCatalogBinding bind(@NonNull View view) {
    return (FragmentEllasTvCatalogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ellas_tv_catalog);
  }
}
