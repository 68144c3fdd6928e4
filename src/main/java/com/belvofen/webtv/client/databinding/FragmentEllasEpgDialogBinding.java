/*
 * Abstract binding for the EPG dialog layout that exposes its dates and programs grids as final
 * fields, plus an EpgDialogFragment variable. The static inflate and bind methods obtain an
 * instance through ViewDataBinding with the default binding component. Subclasses implement
 * setFragment, while getFragment reads the protected field directly.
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

public abstract class FragmentEllasEpgDialogBinding extends ViewDataBinding {
  @NonNull
  public final androidx.leanback.widget.HorizontalGridView dates;

  @NonNull
  public final androidx.leanback.widget.VerticalGridView programs;

  /**
   * Null until a subclass writes it in setFragment; getFragment returns whatever was stored last.
   */
  @Bindable
  protected com.belvofen.webtv.client.ellas.ui.fragment.tv.EpgDialogFragment mFragment;

  protected FragmentEllasEpgDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.leanback.widget.HorizontalGridView dates,
      androidx.leanback.widget.VerticalGridView programs) {
    // The base constructor runs before the grid fields are assigned, so they are still null while
    // it executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.dates = dates;
    this.programs = programs;
  }

  public abstract void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.tv.EpgDialogFragment fragment);

  @Nullable
  public com.belvofen.webtv.client.ellas.ui.fragment.tv.EpgDialogFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasEpgDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates fragment_ellas_epg_dialog under the given parent and forwards root and attachToRoot
    // unchanged.
    return ViewDataBinding.<FragmentEllasEpgDialogBinding>inflateInternal(inflater, R.layout.fragment_ellas_epg_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEllasEpgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEllasEpgDialogBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from this layout instead of inflating a new one.
    return (FragmentEllasEpgDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ellas_epg_dialog);
  }
}
