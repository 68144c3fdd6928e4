/*
 * Ties the view_ellas_action layout to one State.Action item. Instances come from inflate, which
 * builds the layout's views, or from bind, which wraps views that already exist; both use the
 * default binding component. A subclass supplies setItem, and getItem reads the stored item back.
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

public abstract class ViewEllasActionBinding extends ViewDataBinding {
  /**
   * getItem returns this field as it stands, so it is null until an item has been set.
   */
  @Bindable
  protected com.belvofen.webtv.client.ellas.ui.fragment.State.Action mItem;

  protected ViewEllasActionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.State.Action item);

  @Nullable
  public com.belvofen.webtv.client.ellas.ui.fragment.State.Action getItem() {
    return mItem;
  }

  @NonNull
  public static ViewEllasActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewEllasActionBinding>inflateInternal(inflater, R.layout.view_ellas_action, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEllasActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must add the returned root view to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasActionBinding bind(@NonNull View view) {
    // The view must be the root of a view_ellas_action layout, since binding is looked up by that
    // layout id before the cast.
    return (ViewEllasActionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_ellas_action);
  }
}
