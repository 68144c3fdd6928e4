/*
 * Abstract binding for the movie details layout. Seven views, including three MaterialButtons, a
 * SubpixelTextView, a HorizontalGridView and the ScrollView with its LinearLayout container, are
 * public final fields assigned once in the constructor. A MovieDetailsFragment variable lives in a
 * protected field that only subclasses write via setFragment and that getFragment returns. Static
 * inflate and bind produce instances through ViewDataBinding with the default component.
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

public abstract class FragmentEllasMovieDetailsBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton addToMyList;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView descriptionText;

  @NonNull
  public final com.google.android.material.button.MaterialButton playMovie;

  @NonNull
  public final androidx.leanback.widget.HorizontalGridView relatedList;

  @NonNull
  public final com.google.android.material.button.MaterialButton resumeMovie;

  /**
   * The concrete subclass passes slot 0 here, so this field is the same view as the binding's
   * root.
   */
  @NonNull
  public final android.widget.ScrollView rootView;

  @NonNull
  public final android.widget.LinearLayout scrollContainer;

  @Bindable
  protected com.belvofen.webtv.client.ellas.ui.fragment.movies.MovieDetailsFragment mFragment;

  protected FragmentEllasMovieDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton addToMyList,
      com.belvofen.webtv.client.SubpixelTextView descriptionText,
      com.google.android.material.button.MaterialButton playMovie,
      androidx.leanback.widget.HorizontalGridView relatedList,
      com.google.android.material.button.MaterialButton resumeMovie,
      android.widget.ScrollView rootView,
      android.widget.LinearLayout scrollContainer) {
    // The base constructor runs before any view field is assigned, so all seven are null while it
    // executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.addToMyList = addToMyList;
    this.descriptionText = descriptionText;
    this.playMovie = playMovie;
    this.relatedList = relatedList;
    this.resumeMovie = resumeMovie;
    this.rootView = rootView;
    this.scrollContainer = scrollContainer;
  }

  /**
   * Subclasses decide what storing the fragment does; the concrete class only assigns the field.
   */
  public abstract void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.movies.MovieDetailsFragment fragment);

  @Nullable
  public com.belvofen.webtv.client.ellas.ui.fragment.movies.MovieDetailsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasMovieDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates fragment_ellas_movie_details and forwards root and attachToRoot unchanged.
    return ViewDataBinding.<FragmentEllasMovieDetailsBinding>inflateInternal(inflater, R.layout.fragment_ellas_movie_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEllasMovieDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEllasMovieDetailsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return (FragmentEllasMovieDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ellas_movie_details);
  }
}
