/*
 * Binds the presenter_program_guide_date layout: a ConstraintLayout root with two
 * SubpixelTextViews, date and dayOfWeek. inflate builds the tree and defers to bind, which finds
 * date first and dayOfWeek second and throws NullPointerException naming whichever is missing
 * first.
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

public final class PresenterProgramGuideDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubpixelTextView date;

  @NonNull
  public final SubpixelTextView dayOfWeek;

  private PresenterProgramGuideDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubpixelTextView date, @NonNull SubpixelTextView dayOfWeek) {
    this.rootView = rootView;
    this.date = date;
    this.dayOfWeek = dayOfWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterProgramGuideDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterProgramGuideDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params, and false keeps the view detached. The flag
    // below attaches it and requires a non-null parent when true.
    View root = inflater.inflate(R.layout.presenter_program_guide_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterProgramGuideDateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ott.i7.mw.client.tv.R.id.date;
      // The generic lookup casts to SubpixelTextView at this assignment, so a view with this id of
      // another class throws ClassCastException instead of reaching the null check.
      SubpixelTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.dayOfWeek;
      SubpixelTextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new PresenterProgramGuideDateBinding((ConstraintLayout) rootView, date, dayOfWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
