/*
 * Gives typed access to the movie-finishing layout. The constructor fills five final view fields:
 * player container, plot, recommended-movies grid, tags and title. A bindable LiveData of the
 * selected VideoTitle feeds the layout's expressions. Instances come from inflate, which builds
 * the tree from view_ellas_movie_finishing, or from bind on a view already built from it.
 * setSelectedMovie is left to a concrete subclass.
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

public abstract class ViewEllasMovieFinishingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout playerContainer;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView plot;

  @NonNull
  public final com.belvofen.webtv.client.ellas.ui.view.GridView recommendedMovies;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView tags;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView title;

  /**
   * Null until a subclass stores a value, and getSelectedMovie returns it unchanged, so callers
   * must handle null.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle> mSelectedMovie;

  /**
   * Each view reference is assigned once into a final field and cannot be swapped later.
   * _localFieldCount goes to the base class, which tracks that many observable fields.
   */
  protected ViewEllasMovieFinishingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout playerContainer,
      com.belvofen.webtv.client.SubpixelTextView plot,
      com.belvofen.webtv.client.ellas.ui.view.GridView recommendedMovies,
      com.belvofen.webtv.client.SubpixelTextView tags,
      com.belvofen.webtv.client.SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerContainer = playerContainer;
    this.plot = plot;
    this.recommendedMovies = recommendedMovies;
    this.tags = tags;
    this.title = title;
  }

  public abstract void setSelectedMovie(@Nullable androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle> selectedMovie);

  @Nullable
  public androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle> getSelectedMovie() {
    return mSelectedMovie;
  }

  /**
   * With attachToRoot true the new tree is added to root. With false, root only supplies layout
   * parameters, and a null root supplies none.
   */
  @NonNull
  public static ViewEllasMovieFinishingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewEllasMovieFinishingBinding>inflateInternal(inflater, R.layout.view_ellas_movie_finishing, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as inflate(inflater, null, false), so the tree is built detached.
   */
  @NonNull
  public static ViewEllasMovieFinishingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The cast holds only for a view built from view_ellas_movie_finishing.
   */
  @NonNull
  public static ViewEllasMovieFinishingBinding bind(@NonNull View view) {
    return (ViewEllasMovieFinishingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_ellas_movie_finishing);
  }
}
