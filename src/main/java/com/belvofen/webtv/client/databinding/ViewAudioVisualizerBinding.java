/*
 * Binds the view_audio_visualizer layout to typed fields: a FrameLayout root holding the playback
 * dock, the background and the ExoVisualizer. Callers inflate through either overload or call bind
 * on an existing view. bind resolves the children by id, stops with an exception at the first
 * absent one, and only stores references without changing the views.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.modern.view.ExoVisualizer;

public final class ViewAudioVisualizerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout playbackControlsDock;

  @NonNull
  public final FrameLayout playbackFragmentBackground;

  /**
   * Refers to the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout playbackFragmentRoot;

  @NonNull
  public final ExoVisualizer visualizer;

  private ViewAudioVisualizerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout playbackControlsDock,
      @NonNull FrameLayout playbackFragmentBackground, @NonNull FrameLayout playbackFragmentRoot,
      @NonNull ExoVisualizer visualizer) {
    this.rootView = rootView;
    this.playbackControlsDock = playbackControlsDock;
    this.playbackFragmentBackground = playbackFragmentBackground;
    this.playbackFragmentRoot = playbackFragmentRoot;
    this.visualizer = visualizer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioVisualizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioVisualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. When it is true, the root is added to parent
    // afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.view_audio_visualizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioVisualizerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.playback_controls_dock;
      FrameLayout playbackControlsDock = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlsDock == null) {
        break missingId;
      }

      id = R.id.playback_fragment_background;
      FrameLayout playbackFragmentBackground = ViewBindings.findChildViewById(rootView, id);
      if (playbackFragmentBackground == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than found among its children, so no missing-view
      // check applies, and a root that is not a FrameLayout throws ClassCastException.
      FrameLayout playbackFragmentRoot = (FrameLayout) rootView;

      id = R.id.visualizer;
      ExoVisualizer visualizer = ViewBindings.findChildViewById(rootView, id);
      if (visualizer == null) {
        break missingId;
      }

      return new ViewAudioVisualizerBinding((FrameLayout) rootView, playbackControlsDock,
          playbackFragmentBackground, playbackFragmentRoot, visualizer);
    }
    // Reached only by a break, with id set to the lookup that failed, and getResourceName turns
    // that id into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
