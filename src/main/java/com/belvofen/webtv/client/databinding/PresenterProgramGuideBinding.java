/*
 * Binds the presenter_program_guide layout, whose LinearLayout root holds a nested
 * ConstraintLayout and six more views: a FrameLayout, four TextViews and a ProgressBar. inflate
 * builds the tree and passes it to bind. bind finds all seven children in a fixed order and stops
 * with NullPointerException at the first absent one. Callers update the views through the public
 * fields.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class PresenterProgramGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout playIcon;

  @NonNull
  public final TextView programDescription;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView programTime;

  @NonNull
  public final ProgressBar progress;

  /**
   * A ConstraintLayout found below the root, distinct from the LinearLayout that getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  private PresenterProgramGuideBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout playIcon, @NonNull TextView programDescription,
      @NonNull TextView programName, @NonNull TextView programTime,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.programDescription = programDescription;
    this.programName = programName;
    this.programTime = programTime;
    this.progress = progress;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterProgramGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterProgramGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params, while false leaves
    // attaching to the flag below. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.presenter_program_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterProgramGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If progress and title are both missing, id is left at progress's value when the block exits,
    // so the message names progress. Once progress is present, the next call reports title.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.playIcon;
      FrameLayout playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.programDescription;
      TextView programDescription = ViewBindings.findChildViewById(rootView, id);
      if (programDescription == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.programName;
      TextView programName = ViewBindings.findChildViewById(rootView, id);
      if (programName == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.programTime;
      TextView programTime = ViewBindings.findChildViewById(rootView, id);
      if (programTime == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.root;
      // This local root is the nested view, found like the others; the binding's own root is the
      // rootView argument.
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new PresenterProgramGuideBinding((LinearLayout) rootView, playIcon, programDescription,
          programName, programTime, progress, root, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
