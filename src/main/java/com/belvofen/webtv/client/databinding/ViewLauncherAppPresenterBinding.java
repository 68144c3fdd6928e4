/*
 * Abstract binding for view_launcher_app_presenter that carries one bindable variable, a
 * DeviceRepository.App item. A subclass implements setItem to store the value and schedule a
 * rebind, while getItem returns whatever was last stored, or null until then. The static inflate
 * and bind methods hand this layout's id and the default component to ViewDataBinding, which
 * builds the concrete binding.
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

public abstract class ViewLauncherAppPresenterBinding extends ViewDataBinding {
  @Bindable
  protected com.belvofen.webtv.client.repository.DeviceRepository.App mItem;

  protected ViewLauncherAppPresenterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation shown stores the item, marks it dirty, notifies observers and requests a
   * rebind.
   */
  public abstract void setItem(@Nullable com.belvofen.webtv.client.repository.DeviceRepository.App item);

  @Nullable
  public com.belvofen.webtv.client.repository.DeviceRepository.App getItem() {
    return mItem;
  }

  @NonNull
  public static ViewLauncherAppPresenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewLauncherAppPresenterBinding>inflateInternal(inflater, R.layout.view_launcher_app_presenter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLauncherAppPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLauncherAppPresenterBinding bind(@NonNull View view) {
    return (ViewLauncherAppPresenterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_launcher_app_presenter);
  }
}
