/*
 * Abstract binding for the fragment_ellas_recordings_catalog layout, with no view fields or
 * variables. It is created by inflating that layout or by binding an inflated root through the
 * static factories, and the library supplies the concrete subclass and the default binding
 * component.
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

public abstract class FragmentEllasRecordingsCatalogBinding extends ViewDataBinding {
  protected FragmentEllasRecordingsCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates through the library using this layout id; with attachToRoot true the root is also
   * added to the parent.
   */
  @NonNull
  public static FragmentEllasRecordingsCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentEllasRecordingsCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_recordings_catalog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEllasRecordingsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and false the root is not attached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEllasRecordingsCatalogBinding bind(@NonNull View view) {
    // The view must be the root of fragment_ellas_recordings_catalog; the library chooses the
    // class by layout id, so the cast holds.
    return (FragmentEllasRecordingsCatalogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ellas_recordings_catalog);
  }
}
