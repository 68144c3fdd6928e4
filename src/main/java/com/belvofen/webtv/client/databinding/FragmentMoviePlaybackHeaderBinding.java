/*
 * Binds the movie playback header layout, a ConstraintLayout root showing title, year, plot, tags,
 * a poster and two TextClock views, to typed fields. Both inflate overloads end in bind, which
 * resolves the seven children in declaration order and either returns a complete instance or
 * throws naming the first missing id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class FragmentMoviePlaybackHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextClock date;

  @NonNull
  public final TextView movieTitle;

  @NonNull
  public final TextView movieYear;

  @NonNull
  public final TextView plot;

  @NonNull
  public final ImageViewCompat poster;

  @NonNull
  public final TextView tags;

  @NonNull
  public final TextClock time;

  private FragmentMoviePlaybackHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextClock date, @NonNull TextView movieTitle, @NonNull TextView movieYear,
      @NonNull TextView plot, @NonNull ImageViewCompat poster, @NonNull TextView tags,
      @NonNull TextClock time) {
    this.rootView = rootView;
    this.date = date;
    this.movieTitle = movieTitle;
    this.movieYear = movieYear;
    this.plot = plot;
    this.poster = poster;
    this.tags = tags;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviePlaybackHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviePlaybackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here, so the layout's own root, not
    // the parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_movie_playback_header, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoviePlaybackHeaderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = ott.i7.mw.client.tv.R.id.date;
      TextClock date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.movieTitle;
      TextView movieTitle = ViewBindings.findChildViewById(rootView, id);
      if (movieTitle == null) {
        break missingId;
      }

      id = R.id.movieYear;
      TextView movieYear = ViewBindings.findChildViewById(rootView, id);
      if (movieYear == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.plot;
      TextView plot = ViewBindings.findChildViewById(rootView, id);
      if (plot == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.poster;
      ImageViewCompat poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.tags;
      TextView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      // The time id comes from androidx.media.R, while the other ids come from the app's R
      // classes; the lookup needs that id to match the one the layout gives its clock view.
      id = androidx.media.R.id.time;
      TextClock time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new FragmentMoviePlaybackHeaderBinding((ConstraintLayout) rootView, date, movieTitle,
          movieYear, plot, poster, tags, time);
    }
    // Reached only through a break; the id last assigned is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
