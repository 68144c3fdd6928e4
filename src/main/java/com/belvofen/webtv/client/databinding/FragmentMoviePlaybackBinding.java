/*
 * Binds the fragment_movie_playback layout, a ConstraintLayout root with a single FrameLayout
 * child, playbackContent. The inflate overloads inflate the layout and pass the root to bind,
 * which returns an instance when playbackContent is found and throws otherwise.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class FragmentMoviePlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout playbackContent;

  private FragmentMoviePlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout playbackContent) {
    this.rootView = rootView;
    this.playbackContent = playbackContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than parent, which bind needs. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_movie_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoviePlaybackBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any break here means playbackContent was not found.
    missingId: {
      id = R.id.playbackContent;
      FrameLayout playbackContent = ViewBindings.findChildViewById(rootView, id);
      if (playbackContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentMoviePlaybackBinding((ConstraintLayout) rootView, playbackContent);
    }
    // Gives the ID as package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
