/*
 * Wraps the view_add_profile layout in an object whose fields point at its required child views.
 * The inflate overloads create the layout and delegate to bind. bind looks up each child by id in
 * a fixed order, throws on the first missing one, and otherwise builds the binding around the
 * ConstraintLayout root.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewAddProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so bind accepts any widget class that carries this id.
   */
  @NonNull
  public final View edit;

  @NonNull
  public final AppCompatImageView plus;

  @NonNull
  public final View plusCircle;

  @NonNull
  public final SubpixelTextView title;

  private ViewAddProfileBinding(@NonNull ConstraintLayout rootView, @NonNull View edit,
      @NonNull AppCompatImageView plus, @NonNull View plusCircle, @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.edit = edit;
    this.plus = plus;
    this.plusCircle = plusCircle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView lets one path serve both attach modes.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_add_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddProfileBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves the missing view's id for the error message.
    missingId: {
      id = R.id.edit;
      View edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.plus;
      AppCompatImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.plusCircle;
      View plusCircle = ViewBindings.findChildViewById(rootView, id);
      if (plusCircle == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root other than a ConstraintLayout throws
      // ClassCastException.
      return new ViewAddProfileBinding((ConstraintLayout) rootView, edit, plus, plusCircle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
