/*
 * Declares the binding for the view_future_row_sections layout, which exposes no variables or
 * child views. Callers get it only through the static methods: inflate into an optional parent,
 * inflate standalone, or bind an already inflated root.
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

public abstract class ViewFutureRowSectionsBinding extends ViewDataBinding {
  protected ViewFutureRowSectionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewFutureRowSectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root at once; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ViewFutureRowSectionsBinding>inflateInternal(inflater, R.layout.view_future_row_sections, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFutureRowSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // The standalone form uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFutureRowSectionsBinding bind(@NonNull View view) {
    return (ViewFutureRowSectionsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_future_row_sections);
  }
}
