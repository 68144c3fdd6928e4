/*
 * Holds direct references to the views of a playback-controller layout whose root is a
 * LinearLayout. inflate builds the tree from R.layout.fragment_episode_playback_controller and
 * hands it to bind. bind finds each of the 24 child views by id and passes them, with the root, to
 * the private constructor. If any child is absent, bind throws instead of returning a partial
 * binding, so every public field is non-null once an instance exists.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.SeekBarFloatingViewContainer;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;
import com.kennyc.view.MultiStateView;

public final class FragmentEpisodePlaybackControllerBinding implements ViewBinding {
  /**
   * The LinearLayout that bind was given, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCompat age;

  @NonNull
  public final AppCompatImageButton catalog;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView duration;

  @NonNull
  public final AppCompatImageButton ffwd;

  @NonNull
  public final SeekBarFloatingViewContainer floatingContainer;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView genre;

  /**
   * Typed as the library MultiStateView, so the layout's element with this id must be of that
   * class or a subclass for the assignment in bind to hold.
   */
  @NonNull
  public final MultiStateView header;

  @NonNull
  public final AppCompatImageButton isFavorite;

  @NonNull
  public final AppCompatImageButton next;

  @NonNull
  public final AppCompatImageButton playPause;

  @NonNull
  public final TextView position;

  @NonNull
  public final AppCompatImageButton previous;

  @NonNull
  public final VideoSeekBar progress;

  @NonNull
  public final AppCompatImageButton rew;

  @NonNull
  public final TextView seekToTimer;

  @NonNull
  public final AppCompatImageButton settings;

  @NonNull
  public final TextView speed;

  @NonNull
  public final AppCompatImageButton subtitles;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView year;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentEpisodePlaybackControllerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCompat age, @NonNull AppCompatImageButton catalog, @NonNull TextClock clock,
      @NonNull LinearLayout dates, @NonNull TextView description, @NonNull TextView duration,
      @NonNull AppCompatImageButton ffwd, @NonNull SeekBarFloatingViewContainer floatingContainer,
      @NonNull LinearLayout footer, @NonNull TextView genre, @NonNull MultiStateView header,
      @NonNull AppCompatImageButton isFavorite, @NonNull AppCompatImageButton next,
      @NonNull AppCompatImageButton playPause, @NonNull TextView position,
      @NonNull AppCompatImageButton previous, @NonNull VideoSeekBar progress,
      @NonNull AppCompatImageButton rew, @NonNull TextView seekToTimer,
      @NonNull AppCompatImageButton settings, @NonNull TextView speed,
      @NonNull AppCompatImageButton subtitles, @NonNull TextView title, @NonNull TextView year) {
    this.rootView = rootView;
    this.age = age;
    this.catalog = catalog;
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
    this.next = next;
    this.playPause = playPause;
    this.position = position;
    this.previous = previous;
    this.progress = progress;
    this.rew = rew;
    this.seekToTimer = seekToTimer;
    this.settings = settings;
    this.speed = speed;
    this.subtitles = subtitles;
    this.title = title;
    this.year = year;
  }

  /**
   * Returns the same root view that inflate created or that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodePlaybackControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodePlaybackControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which bind needs; attaching is done by hand afterwards. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_episode_playback_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodePlaybackControllerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this block with id still holding the id that failed, skipping the return and
    // going to the error path.
    missingId: {
      // findChildViewById searches rootView's children for a view with this integer id; the R
      // class it comes from only supplies the number.
      id = ott.i7.mw.client.tv.R.id.age;
      ImageViewCompat age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.catalog;
      AppCompatImageButton catalog = ViewBindings.findChildViewById(rootView, id);
      if (catalog == null) {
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
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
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
      TextView genre = ViewBindings.findChildViewById(rootView, id);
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

      id = ott.i7.mw.client.tv.R.id.next;
      AppCompatImageButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.playPause;
      AppCompatImageButton playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.previous;
      AppCompatImageButton previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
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
      TextView seekToTimer = ViewBindings.findChildViewById(rootView, id);
      if (seekToTimer == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.settings;
      AppCompatImageButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.subtitles;
      AppCompatImageButton subtitles = ViewBindings.findChildViewById(rootView, id);
      if (subtitles == null) {
        break missingId;
      }

      // Looked up the same way as the others, using the id integer from androidx.media.R.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all 24 views were found.
      id = ott.i7.mw.client.tv.R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // rootView is cast here, so a root of another type fails with ClassCastException, not with
      // the missing-view error.
      return new FragmentEpisodePlaybackControllerBinding((LinearLayout) rootView, age, catalog,
          clock, dates, description, duration, ffwd, floatingContainer, footer, genre, header,
          isFavorite, next, playPause, position, previous, progress, rew, seekToTimer, settings,
          speed, subtitles, title, year);
    }
    // getResourceName turns the failed id into its full resource name for the message; an id with
    // no resource would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
