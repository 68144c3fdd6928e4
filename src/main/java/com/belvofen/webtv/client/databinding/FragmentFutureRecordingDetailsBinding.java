/*
 * Provides typed entry points for the recording-details layout. The inflate overloads and bind
 * pass the layout id and the default binding component to ViewDataBinding, which builds the
 * concrete binding. Callers then hand a RecordingDetailsFragment to setFragment so its values
 * reach the views.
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

public abstract class FragmentFutureRecordingDetailsBinding extends ViewDataBinding {
  /**
   * Holds the fragment the layout reads from. Subclasses write it in setFragment, and it may be
   * null, so every reader must check for null.
   */
  @Bindable
  protected com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment mFragment;

  protected FragmentFutureRecordingDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the fragment and schedule a rebind; null is accepted.
   */
  public abstract void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment fragment);

  @Nullable
  public com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureRecordingDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentFutureRecordingDetailsBinding>inflateInternal(inflater, R.layout.fragment_future_recording_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent and attachToRoot false, the returned root is not added to any view group,
   * so the caller must attach it.
   */
  @NonNull
  public static FragmentFutureRecordingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated from the recording-details layout instead of inflating a new
   * one.
   */
  @NonNull
  public static FragmentFutureRecordingDetailsBinding bind(@NonNull View view) {
    return (FragmentFutureRecordingDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_future_recording_details);
  }
}
