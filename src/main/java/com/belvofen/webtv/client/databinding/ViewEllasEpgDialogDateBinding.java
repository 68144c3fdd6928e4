/*
 * Declares the data-binding class for view_ellas_epg_dialog_date with one bindable variable, a
 * LiveData of Date for the selected date. Instances come from inflate or bind through
 * ViewDataBinding and the default binding component. The subclass implements setSelectedDate, and
 * getSelectedDate hands back the LiveData object it stored, not its current value.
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

public abstract class ViewEllasEpgDialogDateBinding extends ViewDataBinding {
  /**
   * Holds the LiveData holder itself; reading the date means calling getValue on it, which gives
   * null before any value is set.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<java.util.Date> mSelectedDate;

  protected ViewEllasEpgDialogDateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSelectedDate(@Nullable androidx.lifecycle.LiveData<java.util.Date> selectedDate);

  @Nullable
  public androidx.lifecycle.LiveData<java.util.Date> getSelectedDate() {
    return mSelectedDate;
  }

  @NonNull
  public static ViewEllasEpgDialogDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewEllasEpgDialogDateBinding>inflateInternal(inflater, R.layout.view_ellas_epg_dialog_date, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEllasEpgDialogDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasEpgDialogDateBinding bind(@NonNull View view) {
    return (ViewEllasEpgDialogDateBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_ellas_epg_dialog_date);
  }
}
