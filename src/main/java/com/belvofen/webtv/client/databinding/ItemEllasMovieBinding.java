/*
 * Base data binding for the item_ellas_movie layout that exposes its GlowCardView as cardView,
 * plus three bindable values: a VideoTitle item, a LiveData of integer progress and a fixedWidth
 * flag. Setters are abstract, and getters return the protected fields as they stand. This class
 * never writes those fields, so item and progress read null and fixedWidth reads false until a
 * subclass writes them. Instances come from the static inflate and bind methods, which use the
 * library's default binding component.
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

public abstract class ItemEllasMovieBinding extends ViewDataBinding {
  @NonNull
  public final com.belvofen.webtv.client.ellas.ui.view.GlowCardView cardView;

  @Bindable
  protected com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle mItem;

  /**
   * Holds the LiveData object itself, not a number, and getProgress returns that same reference,
   * which may be null.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<java.lang.Integer> mProgress;

  @Bindable
  protected boolean mFixedWidth;

  protected ItemEllasMovieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.belvofen.webtv.client.ellas.ui.view.GlowCardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  public abstract void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle item);

  @Nullable
  public com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle getItem() {
    return mItem;
  }

  public abstract void setProgress(@Nullable androidx.lifecycle.LiveData<java.lang.Integer> progress);

  @Nullable
  public androidx.lifecycle.LiveData<java.lang.Integer> getProgress() {
    return mProgress;
  }

  /**
   * Takes a primitive, so unlike the other two values this one cannot be cleared to null.
   */
  public abstract void setFixedWidth(boolean fixedWidth);

  public boolean getFixedWidth() {
    return mFixedWidth;
  }

  @NonNull
  public static ItemEllasMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemEllasMovieBinding>inflateInternal(inflater, R.layout.item_ellas_movie, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEllasMovieBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEllasMovieBinding bind(@NonNull View view) {
    return (ItemEllasMovieBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_ellas_movie);
  }
}
