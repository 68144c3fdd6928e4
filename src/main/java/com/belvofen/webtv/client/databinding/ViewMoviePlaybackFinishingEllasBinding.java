/*
 * Abstract data-binding class for the view_movie_playback_finishing_ellas layout. It declares no
 * variables and exposes no child views, so it serves only as a typed factory. The inflate
 * overloads and bind hand this layout's id and DataBindingUtil's default component to
 * ViewDataBinding, which returns the subclass mapped for the layout.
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

public abstract class ViewMoviePlaybackFinishingEllasBinding extends ViewDataBinding {
  protected ViewMoviePlaybackFinishingEllasBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewMoviePlaybackFinishingEllasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewMoviePlaybackFinishingEllasBinding>inflateInternal(inflater, R.layout.view_movie_playback_finishing_ellas, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMoviePlaybackFinishingEllasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoviePlaybackFinishingEllasBinding bind(@NonNull View view) {
    // The cast relies on the view coming from this layout.
    return (ViewMoviePlaybackFinishingEllasBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_movie_playback_finishing_ellas);
  }
}
