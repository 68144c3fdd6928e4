/*
 * Typed binding for fragment_future_details that carries one bindable string, the background URL.
 * Callers get an instance from inflate or bind and set the URL through the abstract setter. The
 * implementation's setter marks the value dirty and schedules a rebind. The getter returns the
 * stored field as it is.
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

public abstract class FragmentFutureDetailsBinding extends ViewDataBinding {
  /**
   * The subclass setter writes this field before requesting a rebind, and executeBindings reads it
   * from there, so the getter shows the last value set.
   */
  @Bindable
  protected java.lang.String mBackgroundUrl;

  protected FragmentFutureDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the value, raises dirty bit 0x1 and notifies property id 3.
   */
  public abstract void setBackgroundUrl(@Nullable java.lang.String backgroundUrl);

  @Nullable
  public java.lang.String getBackgroundUrl() {
    return mBackgroundUrl;
  }

  @NonNull
  public static FragmentFutureDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentFutureDetailsBinding>inflateInternal(inflater, R.layout.fragment_future_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFutureDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view, so the caller must add it to a container before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureDetailsBinding bind(@NonNull View view) {
    return (FragmentFutureDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_future_details);
  }
}
