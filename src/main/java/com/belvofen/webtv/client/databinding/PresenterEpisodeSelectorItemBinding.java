/*
 * Binds the episode selector item layout, giving typed access to two ImageViewCompat views,
 * playing and poster, and a SubpixelTextView title under a ConstraintLayout root. The inflate
 * overloads build the layout and pass its root to bind. bind looks up the three views in that
 * order and throws a NullPointerException naming the first id it cannot find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterEpisodeSelectorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCompat playing;

  @NonNull
  public final ImageViewCompat poster;

  @NonNull
  public final SubpixelTextView title;

  private PresenterEpisodeSelectorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCompat playing, @NonNull ImageViewCompat poster,
      @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.playing = playing;
    this.poster = poster;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterEpisodeSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add the root to a container and supply its
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterEpisodeSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attachment, if requested, is done by addView, so the
    // root handed to bind is the item layout itself; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.presenter_episode_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterEpisodeSelectorItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // A break leaves id at the failing lookup; falling through to the return means all three views
    // exist beneath the root.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.playing;
      ImageViewCompat playing = ViewBindings.findChildViewById(rootView, id);
      if (playing == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.poster;
      ImageViewCompat poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step, so a root of another type fails with
      // ClassCastException only after the three lookups pass.
      return new PresenterEpisodeSelectorItemBinding((ConstraintLayout) rootView, playing, poster,
          title);
    }
    // The resource name of the missing id becomes the exception message, for example when poster
    // is absent but playing was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
