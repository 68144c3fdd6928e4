/*
 * Binds the episodes list of the episode selector: a MultiStateView root holding an empty-state
 * text view and a leanback VerticalGridView of episodes. inflate builds the tree and passes it to
 * bind, which finds the two children by id and reuses the root as the multiStateView field.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.kennyc.view.MultiStateView;

public final class FragmentTvShowEpisodesSelectorEpisodesListBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final VerticalGridView episodes;

  /**
   * Same object as the private root; bind sets it by casting rather than by lookup.
   */
  @NonNull
  public final MultiStateView multiStateView;

  private FragmentTvShowEpisodesSelectorEpisodesListBinding(@NonNull MultiStateView rootView,
      @NonNull TextView emptyView, @NonNull VerticalGridView episodes,
      @NonNull MultiStateView multiStateView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.episodes = episodes;
    this.multiStateView = multiStateView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvShowEpisodesSelectorEpisodesListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the result is a standalone tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvShowEpisodesSelectorEpisodesListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is left to the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tv_show_episodes_selector_episodes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks emptyView first, then episodes. If both are missing, the message names emptyView,
   * because the break happens at the first null.
   */
  @NonNull
  public static FragmentTvShowEpisodesSelectorEpisodesListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = ott.i7.mw.client.tv.R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.episodes;
      VerticalGridView episodes = ViewBindings.findChildViewById(rootView, id);
      if (episodes == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, but only after both children have
      // been found.
      MultiStateView multiStateView = (MultiStateView) rootView;

      return new FragmentTvShowEpisodesSelectorEpisodesListBinding((MultiStateView) rootView,
          emptyView, episodes, multiStateView);
    }
    // id still holds the value set just before the failing lookup, so this resolves that view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
