/*
 * Gives typed access to the fragment_ellas_tv_show_catalog layout. The static inflate and bind
 * methods create the binding object, and a concrete subclass does the actual binding work. This
 * class declares no view fields and no variables.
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

public abstract class FragmentEllasTvShowCatalogBinding extends ViewDataBinding {
  protected FragmentEllasTvShowCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentEllasTvShowCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The layout is inflated with the default DataBindingComponent. If attachToRoot is true, the
    // new view is added to root. If it is false, root only supplies layout parameters, and root
    // may be null.
    return ViewDataBinding.<FragmentEllasTvShowCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_tv_show_catalog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEllasTvShowCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the caller must add the returned root view to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEllasTvShowCatalogBinding bind(@NonNull View view) {
    // The view must be the root of a hierarchy inflated from this same layout resource.
    return (FragmentEllasTvShowCatalogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ellas_tv_show_catalog);
  }
}
