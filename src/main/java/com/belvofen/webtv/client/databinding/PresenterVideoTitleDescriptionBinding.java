/*
 * Gives typed access to the child views of the presenter_video_title_description layout, which
 * shows a video's title, description, credits, duration, year, a rating image and a tag list.
 * Callers either inflate the layout through one of the two inflate overloads or pass an existing
 * view to bind. Both paths end in bind, which finds each required child by id, fails fast on the
 * first one that is absent, and only then builds an instance. Every instance therefore holds all
 * thirteen children with no null fields.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterVideoTitleDescriptionBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts it to ConstraintLayout, and getRoot exposes it so callers can
   * attach it or use it as content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cast;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final SubpixelTextView director;

  @NonNull
  public final SubpixelTextView directorTitle;

  @NonNull
  public final SubpixelTextView duration;

  /**
   * The rating is an image view, not text. Any rating shown here is an image that callers must
   * set.
   */
  @NonNull
  public final ImageViewCompat mpaaRating;

  @NonNull
  public final SubpixelTextView producer;

  @NonNull
  public final SubpixelTextView producerTitle;

  @NonNull
  public final SubpixelTextView studio;

  @NonNull
  public final SubpixelTextView studioTitle;

  /**
   * The binding hands over the tag list exactly as found. Nothing in this class sets an adapter or
   * a layout manager on it.
   */
  @NonNull
  public final RecyclerView tags;

  /**
   * This child is found with androidx.media.R.id.title, not the tv R class used for the other
   * children. The layout's title view must carry that exact id value.
   */
  @NonNull
  public final SubpixelTextView title;

  @NonNull
  public final SubpixelTextView year;

  /**
   * Private, so bind is the only way to build an instance. This guarantees that every field was
   * checked for null before assignment.
   */
  private PresenterVideoTitleDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cast, @NonNull SubpixelTextView description,
      @NonNull SubpixelTextView director, @NonNull SubpixelTextView directorTitle,
      @NonNull SubpixelTextView duration, @NonNull ImageViewCompat mpaaRating,
      @NonNull SubpixelTextView producer, @NonNull SubpixelTextView producerTitle,
      @NonNull SubpixelTextView studio, @NonNull SubpixelTextView studioTitle,
      @NonNull RecyclerView tags, @NonNull SubpixelTextView title, @NonNull SubpixelTextView year) {
    this.rootView = rootView;
    this.cast = cast;
    this.description = description;
    this.director = director;
    this.directorTitle = directorTitle;
    this.duration = duration;
    this.mpaaRating = mpaaRating;
    this.producer = producer;
    this.producerTitle = producerTitle;
    this.studio = studio;
    this.studioTitle = studioTitle;
    this.tags = tags;
    this.title = title;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached. The root gets no layout params from a
   * parent.
   */
  @NonNull
  public static PresenterVideoTitleDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterVideoTitleDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false. The inflater can then build layout params from
    // the parent, and attaching is left to the explicit addView step.
    View root = inflater.inflate(R.layout.presenter_video_title_description, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. All lookups run before the cast at the return, so a
   * missing child is reported before a wrong root type would raise ClassCastException.
   */
  @NonNull
  public static PresenterVideoTitleDescriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported below.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the id that failed. For
    // example, if cast and description are found but director is null, id equals the director id
    // when control reaches the error path.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.cast;
      LinearLayout cast = ViewBindings.findChildViewById(rootView, id);
      if (cast == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.description;
      SubpixelTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.director;
      SubpixelTextView director = ViewBindings.findChildViewById(rootView, id);
      if (director == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.directorTitle;
      SubpixelTextView directorTitle = ViewBindings.findChildViewById(rootView, id);
      if (directorTitle == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.duration;
      SubpixelTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.mpaaRating;
      ImageViewCompat mpaaRating = ViewBindings.findChildViewById(rootView, id);
      if (mpaaRating == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.producer;
      SubpixelTextView producer = ViewBindings.findChildViewById(rootView, id);
      if (producer == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.producerTitle;
      SubpixelTextView producerTitle = ViewBindings.findChildViewById(rootView, id);
      if (producerTitle == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.studio;
      SubpixelTextView studio = ViewBindings.findChildViewById(rootView, id);
      if (studio == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.studioTitle;
      SubpixelTextView studioTitle = ViewBindings.findChildViewById(rootView, id);
      if (studioTitle == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.tags;
      RecyclerView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.year;
      SubpixelTextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The cast can fail here only after every child has been found.
      return new PresenterVideoTitleDescriptionBinding((ConstraintLayout) rootView, cast,
          description, director, directorTitle, duration, mpaaRating, producer, producerTitle,
          studio, studioTitle, tags, title, year);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry, so
    // the exception message names the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
