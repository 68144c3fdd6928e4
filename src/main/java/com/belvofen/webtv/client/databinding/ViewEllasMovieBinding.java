/*
 * Base binding for the movie card layout, exposing its GlowCardView and three bindable inputs: a
 * VideoTitle item, a LiveData of progress, and a LiveData of whether the card is used in a grid.
 * Getters read the protected fields directly, while the setters are left abstract for the concrete
 * binding to implement. Instances come from inflate or bind, each going through the library with
 * the default DataBindingComponent.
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

public abstract class ViewEllasMovieBinding extends ViewDataBinding {
  @NonNull
  public final com.belvofen.webtv.client.ellas.ui.view.GlowCardView cardView;

  @Bindable
  protected com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle mItem;

  /**
   * Data binding follows a LiveData value for updates only while a lifecycle owner is set on the
   * binding.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<java.lang.Integer> mProgress;

  @Bindable
  protected androidx.lifecycle.LiveData<java.lang.Boolean> mUseInGrid;

  protected ViewEllasMovieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.belvofen.webtv.client.ellas.ui.view.GlowCardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored once from the subclass's mapped views and never reassigned.
    this.cardView = cardView;
  }

  public abstract void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle item);

  @Nullable
  public com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle getItem() {
    // Null until a value has been stored in mItem.
    return mItem;
  }

  public abstract void setProgress(@Nullable androidx.lifecycle.LiveData<java.lang.Integer> progress);

  @Nullable
  public androidx.lifecycle.LiveData<java.lang.Integer> getProgress() {
    return mProgress;
  }

  public abstract void setUseInGrid(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> useInGrid);

  @Nullable
  public androidx.lifecycle.LiveData<java.lang.Boolean> getUseInGrid() {
    return mUseInGrid;
  }

  @NonNull
  public static ViewEllasMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewEllasMovieBinding>inflateInternal(inflater, R.layout.view_ellas_movie, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEllasMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasMovieBinding bind(@NonNull View view) {
    return (ViewEllasMovieBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_ellas_movie);
  }
}
