/*
 * Binds the show details screen. Its MultiStateView root holds the poster card and image, a rating
 * image, title, year, genres, cast, plot, season count and season list, plus buttons for new
 * seasons, resuming an episode and toggling a favorite. inflate creates the tree and passes it to
 * bind, which resolves each child by id in a fixed order and throws on the first one it cannot
 * find. The root doubles as the stateView field, so code using stateView and code using getRoot
 * act on one object.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.kennyc.view.MultiStateView;

public final class FragmentTvShowDetailsBinding implements ViewBinding {
  /**
   * Same instance as the public stateView field.
   */
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final SubpixelTextView cast;

  @NonNull
  public final SubpixelTextView genres;

  @NonNull
  public final ImageViewCompat mpaaRating;

  @NonNull
  public final Button newSeasons;

  @NonNull
  public final SubpixelTextView plot;

  @NonNull
  public final ImageViewCompat poster;

  @NonNull
  public final CardView posterCard;

  @NonNull
  public final Button resumeEpisode;

  @NonNull
  public final RecyclerView seasons;

  @NonNull
  public final SubpixelTextView seasonsCount;

  /**
   * Never found by id: bind assigns the root itself here, so this never refers to a child view.
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final SubpixelTextView title;

  @NonNull
  public final Button toggleFavorite;

  @NonNull
  public final SubpixelTextView year;

  private FragmentTvShowDetailsBinding(@NonNull MultiStateView rootView,
      @NonNull SubpixelTextView cast, @NonNull SubpixelTextView genres,
      @NonNull ImageViewCompat mpaaRating, @NonNull Button newSeasons,
      @NonNull SubpixelTextView plot, @NonNull ImageViewCompat poster,
      @NonNull CardView posterCard, @NonNull Button resumeEpisode, @NonNull RecyclerView seasons,
      @NonNull SubpixelTextView seasonsCount, @NonNull MultiStateView stateView,
      @NonNull SubpixelTextView title, @NonNull Button toggleFavorite,
      @NonNull SubpixelTextView year) {
    this.rootView = rootView;
    this.cast = cast;
    this.genres = genres;
    this.mpaaRating = mpaaRating;
    this.newSeasons = newSeasons;
    this.plot = plot;
    this.poster = poster;
    this.posterCard = posterCard;
    this.resumeEpisode = resumeEpisode;
    this.seasons = seasons;
    this.seasonsCount = seasonsCount;
    this.stateView = stateView;
    this.title = title;
    this.toggleFavorite = toggleFavorite;
    this.year = year;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params are taken from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind needs; attaching
    // is a separate step.
    View root = inflater.inflate(R.layout.fragment_tv_show_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves fourteen fields: thirteen by id lookup, and stateView by casting the root. Lookups
   * run in field order, so if both plot and year are missing, the exception names plot.
   */
  @NonNull
  public static FragmentTvShowDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = ott.i7.mw.client.tv.R.id.cast;
      SubpixelTextView cast = ViewBindings.findChildViewById(rootView, id);
      if (cast == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.genres;
      SubpixelTextView genres = ViewBindings.findChildViewById(rootView, id);
      if (genres == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.mpaaRating;
      ImageViewCompat mpaaRating = ViewBindings.findChildViewById(rootView, id);
      if (mpaaRating == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.newSeasons;
      Button newSeasons = ViewBindings.findChildViewById(rootView, id);
      if (newSeasons == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.plot;
      SubpixelTextView plot = ViewBindings.findChildViewById(rootView, id);
      if (plot == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.poster;
      ImageViewCompat poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.posterCard;
      CardView posterCard = ViewBindings.findChildViewById(rootView, id);
      if (posterCard == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.resumeEpisode;
      Button resumeEpisode = ViewBindings.findChildViewById(rootView, id);
      if (resumeEpisode == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.seasons;
      RecyclerView seasons = ViewBindings.findChildViewById(rootView, id);
      if (seasons == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.seasonsCount;
      SubpixelTextView seasonsCount = ViewBindings.findChildViewById(rootView, id);
      if (seasonsCount == null) {
        break missingId;
      }

      // This cast sits in the middle of the lookups. A root that is not a MultiStateView passes
      // the first ten checks, then throws ClassCastException here, before title, toggleFavorite
      // and year are checked.
      MultiStateView stateView = (MultiStateView) rootView;

      id = androidx.media.R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.toggleFavorite;
      Button toggleFavorite = ViewBindings.findChildViewById(rootView, id);
      if (toggleFavorite == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.year;
      SubpixelTextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The root is cast again here, so the private rootView and the public stateView end up as
      // the same reference.
      return new FragmentTvShowDetailsBinding((MultiStateView) rootView, cast, genres, mpaaRating,
          newSeasons, plot, poster, posterCard, resumeEpisode, seasons, seasonsCount, stateView,
          title, toggleFavorite, year);
    }
    // Reached only through a break, when id holds the id of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Leaving by exception means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
