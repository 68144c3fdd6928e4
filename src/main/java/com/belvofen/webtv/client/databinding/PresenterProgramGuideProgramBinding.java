/*
 * Binds the presenter_program_guide_program layout: a ConstraintLayout root with three
 * SubpixelTextViews, catchupIndicator, time and title. inflate builds the tree and passes it to
 * bind, which resolves the three in that order and throws NullPointerException for the first one
 * absent. The binding only holds these references, and setting text or visibility is left to
 * callers.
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

public final class PresenterProgramGuideProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubpixelTextView catchupIndicator;

  @NonNull
  public final SubpixelTextView time;

  @NonNull
  public final SubpixelTextView title;

  private PresenterProgramGuideProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubpixelTextView catchupIndicator, @NonNull SubpixelTextView time,
      @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.catchupIndicator = catchupIndicator;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterProgramGuideProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterProgramGuideProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params, and false keeps the view detached.
    // Attaching is left to the flag below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.presenter_program_guide_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterProgramGuideProgramBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If time is absent, id still holds time's value when the block exits, so the message names
    // time and title is never searched.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.catchupIndicator;
      SubpixelTextView catchupIndicator = ViewBindings.findChildViewById(rootView, id);
      if (catchupIndicator == null) {
        break missingId;
      }

      id = androidx.media.R.id.time;
      SubpixelTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new PresenterProgramGuideProgramBinding((ConstraintLayout) rootView, catchupIndicator,
          time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
