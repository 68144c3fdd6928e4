/*
 * Typed handle for the radio playback footer layout. It declares no view fields or variables, only
 * inflate and bind, which build or wrap view_ellas_radio_playback_footer and return this type.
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

public abstract class ViewEllasRadioPlaybackFooterBinding extends ViewDataBinding {
  /**
   * _localFieldCount is forwarded unchanged, and the base class tracks that many observable
   * fields.
   */
  protected ViewEllasRadioPlaybackFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot true attaches the tree to root. False uses a non-null root only for layout
   * parameters.
   */
  @NonNull
  public static ViewEllasRadioPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewEllasRadioPlaybackFooterBinding>inflateInternal(inflater, R.layout.view_ellas_radio_playback_footer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the tree detached, with no parent layout parameters.
   */
  @NonNull
  public static ViewEllasRadioPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Only a view built from view_ellas_radio_playback_footer casts to this type.
   */
  @NonNull
  public static ViewEllasRadioPlaybackFooterBinding bind(@NonNull View view) {
    return (ViewEllasRadioPlaybackFooterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_ellas_radio_playback_footer);
  }
}
