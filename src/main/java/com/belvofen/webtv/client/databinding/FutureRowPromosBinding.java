/*
 * Base data binding for the future_row_promos layout, with no named views and no variables, so it
 * only offers factory methods. inflate hands the layout id and the library's default binding
 * component to inflateInternal. bind casts the binding the library builds for an existing view.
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

public abstract class FutureRowPromosBinding extends ViewDataBinding {
  protected FutureRowPromosBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FutureRowPromosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FutureRowPromosBinding>inflateInternal(inflater, R.layout.future_row_promos, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FutureRowPromosBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FutureRowPromosBinding bind(@NonNull View view) {
    return (FutureRowPromosBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.future_row_promos);
  }
}
