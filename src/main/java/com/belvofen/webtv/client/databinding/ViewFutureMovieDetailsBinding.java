/*
 * Exposes the movie-details layout as a data binding: 18 public final view fields give callers
 * direct typed access to its labels, dividers, poster, rating bar and action strip, and one
 * bindable item holds the row being shown. The constructor only stores the views it is given.
 * setItem is left to a subclass, getItem reads the stored item, and inflate and bind obtain
 * instances through the default binding component.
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

/**
 * Abstract because the code that writes mItem into the views and implements setItem lives in a
 * subclass.
 */
public abstract class ViewFutureMovieDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.HorizontalScrollView actions;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView cast;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView castLabel;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView categories;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView country;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView creators;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView creatorsLabel;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView description;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView divider1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView divider2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView divider3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView divider4;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView pgRating;

  @NonNull
  public final com.google.android.material.card.MaterialCardView poster;

  @NonNull
  public final androidx.appcompat.widget.AppCompatRatingBar rating;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView ratingValue;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView seasonsCount;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView year;

  /**
   * Marked bindable so the data binding system can notify observers of changes; it is null until
   * something assigns it.
   */
  @Bindable
  protected com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel.DetailsRow mItem;

  protected ViewFutureMovieDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.HorizontalScrollView actions,
      com.belvofen.webtv.client.SubpixelTextView cast,
      com.belvofen.webtv.client.SubpixelTextView castLabel,
      com.belvofen.webtv.client.SubpixelTextView categories,
      com.belvofen.webtv.client.SubpixelTextView country,
      com.belvofen.webtv.client.SubpixelTextView creators,
      com.belvofen.webtv.client.SubpixelTextView creatorsLabel,
      com.belvofen.webtv.client.SubpixelTextView description,
      androidx.appcompat.widget.AppCompatImageView divider1,
      androidx.appcompat.widget.AppCompatImageView divider2,
      androidx.appcompat.widget.AppCompatImageView divider3,
      androidx.appcompat.widget.AppCompatImageView divider4,
      com.belvofen.webtv.client.SubpixelTextView pgRating,
      com.google.android.material.card.MaterialCardView poster,
      androidx.appcompat.widget.AppCompatRatingBar rating,
      com.belvofen.webtv.client.SubpixelTextView ratingValue,
      com.belvofen.webtv.client.SubpixelTextView seasonsCount,
      com.belvofen.webtv.client.SubpixelTextView year) {
    // Each argument is stored unchanged in the field of the same name, so a field is null only if
    // the matching argument was null.
    super(_bindingComponent, _root, _localFieldCount);
    this.actions = actions;
    this.cast = cast;
    this.castLabel = castLabel;
    this.categories = categories;
    this.country = country;
    this.creators = creators;
    this.creatorsLabel = creatorsLabel;
    this.description = description;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.pgRating = pgRating;
    this.poster = poster;
    this.rating = rating;
    this.ratingValue = ratingValue;
    this.seasonsCount = seasonsCount;
    this.year = year;
  }

  /**
   * Declared abstract here, so how an item is stored and applied to the views depends on the
   * subclass.
   */
  public abstract void setItem(@Nullable com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel.DetailsRow item);

  @Nullable
  public com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel.DetailsRow getItem() {
    // Returns the field as it stands, which may be null before any item is set.
    return mItem;
  }

  @NonNull
  public static ViewFutureMovieDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewFutureMovieDetailsBinding>inflateInternal(inflater, R.layout.view_future_movie_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFutureMovieDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFutureMovieDetailsBinding bind(@NonNull View view) {
    // Casting assumes the view was inflated from view_future_movie_details, so the resulting
    // binding is of this type.
    return (ViewFutureMovieDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_future_movie_details);
  }
}
