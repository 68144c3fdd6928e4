/*
 * Exposes the code and timeLeft text views and the qrCode image view of
 * fragment_ellas_device_auth, with a DeviceAuthFragment as its bindable variable. The subclass
 * supplies setFragment and reads the stored fragment when its button is clicked. Instances come
 * from the static inflate and bind methods.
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

public abstract class FragmentEllasDeviceAuthBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView code;

  @NonNull
  public final android.widget.ImageView qrCode;

  @NonNull
  public final android.widget.TextView timeLeft;

  /**
   * Read by getFragment and by the subclass at click time. It is null until setFragment is called.
   */
  @Bindable
  protected com.belvofen.webtv.client.ellas.ui.fragment.auth.DeviceAuthFragment mFragment;

  /**
   * Keeps the three views passed in by the subclass. The layout's clickable button is held by the
   * subclass, not here.
   */
  protected FragmentEllasDeviceAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView code,
      android.widget.ImageView qrCode,
      android.widget.TextView timeLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.code = code;
    this.qrCode = qrCode;
    this.timeLeft = timeLeft;
  }

  public abstract void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.auth.DeviceAuthFragment fragment);

  @Nullable
  public com.belvofen.webtv.client.ellas.ui.fragment.auth.DeviceAuthFragment getFragment() {
    return mFragment;
  }

  /**
   * Inflates fragment_ellas_device_auth with the default binding component.
   */
  @NonNull
  public static FragmentEllasDeviceAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentEllasDeviceAuthBinding>inflateInternal(inflater, R.layout.fragment_ellas_device_auth, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEllasDeviceAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view passed in must be the root of fragment_ellas_device_auth.
   */
  @NonNull
  public static FragmentEllasDeviceAuthBinding bind(@NonNull View view) {
    return (FragmentEllasDeviceAuthBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ellas_device_auth);
  }
}
