/*
 * Binds the season details screen. inflate loads the fragment_season_details layout, and bind
 * walks the inflated tree to pull out each required child by ID, failing fast with the name of the
 * first one it cannot find. The result holds the root MultiStateView plus direct references to the
 * episode list, its focus wrapper, the new-episode button and three text views, so callers never
 * repeat view lookups. Call inflate, or bind on a view already inflated from this layout, before
 * reading any field.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.kennyc.view.MultiStateView;

public final class FragmentSeasonDetailsBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final RecyclerView episodes;

  @NonNull
  public final PersistentFocusWrapper episodesContainer;

  @NonNull
  public final Button newEpisode;

  @NonNull
  public final SubpixelTextView seasonTitle;

  @NonNull
  public final SubpixelTextView seasonYear;

  /**
   * Not a separate child: bind fills it with the root itself, cast to MultiStateView.
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final SubpixelTextView tvShowTitle;

  private FragmentSeasonDetailsBinding(@NonNull MultiStateView rootView,
      @NonNull RecyclerView episodes, @NonNull PersistentFocusWrapper episodesContainer,
      @NonNull Button newEpisode, @NonNull SubpixelTextView seasonTitle,
      @NonNull SubpixelTextView seasonYear, @NonNull MultiStateView stateView,
      @NonNull SubpixelTextView tvShowTitle) {
    this.rootView = rootView;
    this.episodes = episodes;
    this.episodesContainer = episodesContainer;
    this.newEpisode = newEpisode;
    this.seasonTitle = seasonTitle;
    this.seasonYear = seasonYear;
    this.stateView = stateView;
    this.tvShowTitle = tvShowTitle;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeasonDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that supplies no parent and does not attach, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeasonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters, then
    // attaches by hand below. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_season_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeasonDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a lookup returns null the break
    // jumps straight to the throw with id naming the missing view. For example, if seasonTitle is
    // absent, episodes through newEpisode are found and the error names seasonTitle.
    missingId: {
      id = R.id.episodes;
      RecyclerView episodes = ViewBindings.findChildViewById(rootView, id);
      if (episodes == null) {
        break missingId;
      }

      id = R.id.episodesContainer;
      PersistentFocusWrapper episodesContainer = ViewBindings.findChildViewById(rootView, id);
      if (episodesContainer == null) {
        break missingId;
      }

      id = R.id.new_episode;
      Button newEpisode = ViewBindings.findChildViewById(rootView, id);
      if (newEpisode == null) {
        break missingId;
      }

      id = R.id.seasonTitle;
      SubpixelTextView seasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (seasonTitle == null) {
        break missingId;
      }

      id = R.id.seasonYear;
      SubpixelTextView seasonYear = ViewBindings.findChildViewById(rootView, id);
      if (seasonYear == null) {
        break missingId;
      }

      // The root doubles as the state view; the cast throws ClassCastException if the layout root
      // is some other type.
      MultiStateView stateView = (MultiStateView) rootView;

      id = R.id.tvShowTitle;
      SubpixelTextView tvShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTitle == null) {
        break missingId;
      }

      return new FragmentSeasonDetailsBinding((MultiStateView) rootView, episodes,
          episodesContainer, newEpisode, seasonTitle, seasonYear, stateView, tvShowTitle);
    }
    // getResourceName turns the numeric ID back into its package:type/name form so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
