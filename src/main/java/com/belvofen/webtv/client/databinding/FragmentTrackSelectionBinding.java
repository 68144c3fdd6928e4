/*
 * Holds typed references to the views of the track selection layout: two language labels, a
 * divider, a renderers container, a title and a list of track groups. inflate builds the layout
 * and passes its root to bind. bind looks up each of the six views by id in order and builds the
 * holder, or throws a NullPointerException naming the first id it cannot find. An instance
 * therefore exists only when all six views are present.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

public final class FragmentTrackSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own TextViewCompat, so the layout must declare that class for this id, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextViewCompat audioLanguage;

  /**
   * A plain View with no narrower type, so any view class in the layout satisfies this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout renderers;

  @NonNull
  public final TextViewCompat subtitlesLanguage;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView trackGroups;

  private FragmentTrackSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCompat audioLanguage, @NonNull View divider,
      @NonNull LinearLayout renderers, @NonNull TextViewCompat subtitlesLanguage,
      @NonNull TextView title, @NonNull RecyclerView trackGroups) {
    this.rootView = rootView;
    this.audioLanguage = audioLanguage;
    this.divider = divider;
    this.renderers = renderers;
    this.subtitlesLanguage = subtitlesLanguage;
    this.title = title;
    this.trackGroups = trackGroups;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout root. Attaching, when
    // asked, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_track_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackSelectionBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    // id is set before each search. For example, if audioLanguage and divider are found but
    // renderers is not, id is left at R.id.renderers and the message names it.
    missingId: {
      id = R.id.audioLanguage;
      TextViewCompat audioLanguage = ViewBindings.findChildViewById(rootView, id);
      if (audioLanguage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.renderers;
      LinearLayout renderers = ViewBindings.findChildViewById(rootView, id);
      if (renderers == null) {
        break missingId;
      }

      id = R.id.subtitlesLanguage;
      TextViewCompat subtitlesLanguage = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesLanguage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trackGroups;
      RecyclerView trackGroups = ViewBindings.findChildViewById(rootView, id);
      if (trackGroups == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentTrackSelectionBinding((ConstraintLayout) rootView, audioLanguage, divider,
          renderers, subtitlesLanguage, title, trackGroups);
    }
    // Reached only through a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
