/*
 * Typed binding for fragment_future_main_footer that exposes a single MaterialButton named exit.
 * The protected constructor receives the button from a subclass and keeps it in a final field.
 * Callers get an instance from inflate, which uses the default binding component, or from bind on
 * an existing view of that layout.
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

public abstract class FragmentFutureMainFooterBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never replaced, so listeners set on it stay attached for
   * the life of this binding.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton exit;

  protected FragmentFutureMainFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton exit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exit = exit;
  }

  @NonNull
  public static FragmentFutureMainFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentFutureMainFooterBinding>inflateInternal(inflater, R.layout.fragment_future_main_footer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFutureMainFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the footer unattached, so the caller has to place it in a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureMainFooterBinding bind(@NonNull View view) {
    return (FragmentFutureMainFooterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_future_main_footer);
  }
}
