/*
 * Abstract data-binding class for the view_tv_show_playback_finishing_future layout. It declares
 * no variables and no child views with ids, so it serves only as a typed factory. Its inflate
 * overloads and bind pass this layout's id and DataBindingUtil's default component to
 * ViewDataBinding, which returns the subclass mapped to the layout.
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

public abstract class ViewTvShowPlaybackFinishingFutureBinding extends ViewDataBinding {
  protected ViewTvShowPlaybackFinishingFutureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewTvShowPlaybackFinishingFutureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewTvShowPlaybackFinishingFutureBinding>inflateInternal(inflater, R.layout.view_tv_show_playback_finishing_future, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTvShowPlaybackFinishingFutureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTvShowPlaybackFinishingFutureBinding bind(@NonNull View view) {
    // The cast relies on the view having been inflated from this layout.
    return (ViewTvShowPlaybackFinishingFutureBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_tv_show_playback_finishing_future);
  }
}
