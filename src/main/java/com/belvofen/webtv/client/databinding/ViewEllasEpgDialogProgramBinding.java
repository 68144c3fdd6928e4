/*
 * Declares the data-binding class for view_ellas_epg_dialog_program, exposing three child views,
 * an indicator View and SubpixelTextViews for time and title, plus a bindable EpgDialogFragment.
 * The subclass constructor supplies the three views from its lookup and implements setFragment,
 * while getFragment returns the stored mFragment. inflate and bind obtain instances through
 * ViewDataBinding with the default binding component.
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

public abstract class ViewEllasEpgDialogProgramBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View indicator;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView time;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView title;

  @Bindable
  protected com.belvofen.webtv.client.ellas.ui.fragment.tv.EpgDialogFragment mFragment;

  protected ViewEllasEpgDialogProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View indicator,
      com.belvofen.webtv.client.SubpixelTextView time,
      com.belvofen.webtv.client.SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    // All three view fields are final and set only here, so code holding the binding can reach the
    // views directly for its lifetime.
    this.indicator = indicator;
    this.time = time;
    this.title = title;
  }

  public abstract void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.tv.EpgDialogFragment fragment);

  @Nullable
  public com.belvofen.webtv.client.ellas.ui.fragment.tv.EpgDialogFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static ViewEllasEpgDialogProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewEllasEpgDialogProgramBinding>inflateInternal(inflater, R.layout.view_ellas_epg_dialog_program, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEllasEpgDialogProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasEpgDialogProgramBinding bind(@NonNull View view) {
    return (ViewEllasEpgDialogProgramBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_ellas_epg_dialog_program);
  }
}
