/*
 * Holds typed references to the views of the movie playback controller layout, a LinearLayout root
 * with title, timing, speed and transport controls. Callers either inflate the layout through one
 * of the two inflate methods or pass an already inflated root to bind. Both paths end in bind,
 * which looks up every child by id and either returns a fully populated instance or throws.
 * Because the constructor is private, every instance comes from bind, so each public field is set
 * once and is never null afterwards.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.SeekBarFloatingViewContainer;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;
import com.kennyc.view.MultiStateView;

/**
 * Each instance holds only the root and its 24 final view fields, so a binding stays tied to the
 * view tree it was built from; inflating again yields a new, separate instance.
 */
public final class FragmentMoviePlaybackControllerBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same object that was passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCompat age;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final SubpixelTextView duration;

  @NonNull
  public final AppCompatImageButton ffwd;

  @NonNull
  public final SeekBarFloatingViewContainer floatingContainer;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final SubpixelTextView genre;

  @NonNull
  public final MultiStateView header;

  @NonNull
  public final AppCompatImageButton isFavorite;

  @NonNull
  public final AppCompatImageButton playPause;

  @NonNull
  public final SubpixelTextView position;

  @NonNull
  public final ImageViewCompat poster;

  @NonNull
  public final VideoSeekBar progress;

  @NonNull
  public final AppCompatImageButton rew;

  @NonNull
  public final SubpixelTextView seekToTimer;

  @NonNull
  public final AppCompatImageButton settings;

  @NonNull
  public final SubpixelTextView speed;

  @NonNull
  public final AppCompatImageButton speedDown;

  @NonNull
  public final AppCompatImageButton speedUp;

  @NonNull
  public final AppCompatImageButton subtitles;

  @NonNull
  public final SubpixelTextView title;

  @NonNull
  public final SubpixelTextView year;

  /**
   * Only stores its arguments; bind calls it only after every lookup has succeeded, which is what
   * makes the NonNull annotations on the fields hold.
   */
  private FragmentMoviePlaybackControllerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCompat age, @NonNull TextClock clock, @NonNull LinearLayout dates,
      @NonNull SubpixelTextView description, @NonNull SubpixelTextView duration,
      @NonNull AppCompatImageButton ffwd, @NonNull SeekBarFloatingViewContainer floatingContainer,
      @NonNull LinearLayout footer, @NonNull SubpixelTextView genre, @NonNull MultiStateView header,
      @NonNull AppCompatImageButton isFavorite, @NonNull AppCompatImageButton playPause,
      @NonNull SubpixelTextView position, @NonNull ImageViewCompat poster,
      @NonNull VideoSeekBar progress, @NonNull AppCompatImageButton rew,
      @NonNull SubpixelTextView seekToTimer, @NonNull AppCompatImageButton settings,
      @NonNull SubpixelTextView speed, @NonNull AppCompatImageButton speedDown,
      @NonNull AppCompatImageButton speedUp, @NonNull AppCompatImageButton subtitles,
      @NonNull SubpixelTextView title, @NonNull SubpixelTextView year) {
    this.rootView = rootView;
    this.age = age;
    this.clock = clock;
    this.dates = dates;
    this.description = description;
    this.duration = duration;
    this.ffwd = ffwd;
    this.floatingContainer = floatingContainer;
    this.footer = footer;
    this.genre = genre;
    this.header = header;
    this.isFavorite = isFavorite;
    this.playPause = playPause;
    this.position = position;
    this.poster = poster;
    this.progress = progress;
    this.rew = rew;
    this.seekToTimer = seekToTimer;
    this.settings = settings;
    this.speed = speed;
    this.speedDown = speedDown;
    this.speedUp = speedUp;
    this.subtitles = subtitles;
    this.title = title;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviePlaybackControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent-derived layout params at inflation time; they
    // come only once the view is added to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviePlaybackControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build layout params suited to
    // the parent without attaching; attaching here would make inflate return the parent instead of
    // the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_movie_playback_controller, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order, stops at the first one not found, and otherwise casts
   * rootView to LinearLayout and builds the binding; a root of another type fails at that cast
   * with a ClassCastException. Example: if both clock and footer are absent, the search stops at
   * clock, so only clock's resource name appears in the error.
   */
  @NonNull
  public static FragmentMoviePlaybackControllerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = ott.i7.mw.client.tv.R.id.age;
      // findChildViewById returns the match already cast to the local's declared type, so a view
      // with this id but a different class fails here with ClassCastException rather than reaching
      // the missing-view error.
      ImageViewCompat age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.clock;
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.dates;
      LinearLayout dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.description;
      SubpixelTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.duration;
      SubpixelTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.ffwd;
      AppCompatImageButton ffwd = ViewBindings.findChildViewById(rootView, id);
      if (ffwd == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.floatingContainer;
      SeekBarFloatingViewContainer floatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatingContainer == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.genre;
      SubpixelTextView genre = ViewBindings.findChildViewById(rootView, id);
      if (genre == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.header;
      MultiStateView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.isFavorite;
      AppCompatImageButton isFavorite = ViewBindings.findChildViewById(rootView, id);
      if (isFavorite == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.playPause;
      AppCompatImageButton playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.position;
      SubpixelTextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.poster;
      ImageViewCompat poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.progress;
      VideoSeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.rew;
      AppCompatImageButton rew = ViewBindings.findChildViewById(rootView, id);
      if (rew == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.seekToTimer;
      SubpixelTextView seekToTimer = ViewBindings.findChildViewById(rootView, id);
      if (seekToTimer == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.settings;
      AppCompatImageButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.speed;
      SubpixelTextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.speedDown;
      AppCompatImageButton speedDown = ViewBindings.findChildViewById(rootView, id);
      if (speedDown == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.speedUp;
      AppCompatImageButton speedUp = ViewBindings.findChildViewById(rootView, id);
      if (speedUp == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.subtitles;
      AppCompatImageButton subtitles = ViewBindings.findChildViewById(rootView, id);
      if (subtitles == null) {
        break missingId;
      }

      // The title id comes from the androidx.media R class rather than the app's own; the lookup
      // succeeds only while that id value matches the one the layout gives its title view.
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

      // Reached only when all 24 lookups found a view; the cast to LinearLayout is the only check
      // made on the root's own type.
      return new FragmentMoviePlaybackControllerBinding((LinearLayout) rootView, age, clock, dates,
          description, duration, ffwd, floatingContainer, footer, genre, header, isFavorite,
          playPause, position, poster, progress, rew, seekToTimer, settings, speed, speedDown,
          speedUp, subtitles, title, year);
    }
    // getResourceName turns the numeric id held in id into its package:type/entry name, so the
    // message names the view; an id these resources do not know makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
