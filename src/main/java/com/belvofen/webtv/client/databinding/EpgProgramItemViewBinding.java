/*
 * Ties the epg_program_item_view layout to typed references. inflate builds the view tree and
 * hands it to bind, which looks up the action button and the two text views under the root and
 * stores them, with the root, in a new instance. Callers use the public final fields directly
 * after construction. Nothing is refreshed later, so the references stay tied to that one inflated
 * tree.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class EpgProgramItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton more;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView programTime;

  /**
   * Holds the same ConstraintLayout object as rootView, taken by cast in bind rather than looked
   * up, so it and getRoot() refer to one view.
   */
  @NonNull
  public final ConstraintLayout root;

  private EpgProgramItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton more, @NonNull TextView programName,
      @NonNull TextView programTime, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.more = more;
    this.programName = programName;
    this.programTime = programTime;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgProgramItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgProgramItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // layout params, and the call returns the inflated view itself rather than the parent, which
    // bind needs. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.epg_program_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgProgramItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.more;
      AppCompatImageButton more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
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

      ConstraintLayout root = (ConstraintLayout) rootView;

      return new EpgProgramItemViewBinding((ConstraintLayout) rootView, more, programName,
          programTime, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
