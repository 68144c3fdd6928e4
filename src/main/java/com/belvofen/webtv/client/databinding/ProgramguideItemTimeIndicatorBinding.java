/*
 * Binds the programguide_item_time_indicator layout: a ConstraintLayout holding an arrow, a line
 * and a LinearLayout named now. The inflate overloads inflate the layout and delegate to bind.
 * bind checks arrow, line and now in that order, throws for the first one missing, then casts the
 * root. ProgramguideFragmentBinding.bind calls this bind on its current-time-indicator child, so
 * that child must satisfy the same rules.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class ProgramguideItemTimeIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * arrow is held as a plain View. No specific widget type is required for it.
   */
  @NonNull
  public final View arrow;

  @NonNull
  public final View line;

  /**
   * now is the only child with a concrete container type. The layout must inflate it to a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout now;

  private ProgramguideItemTimeIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View arrow, @NonNull View line, @NonNull LinearLayout now) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.line = line;
    this.now = now;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramguideItemTimeIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideItemTimeIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.programguide_item_time_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramguideItemTimeIndicatorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported below.
    int id;
    missingId: {
      // arrow is found through ott.i7.mw.client.tv.R, while line and now use this module's R.
      id = ott.i7.mw.client.tv.R.id.arrow;
      View arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.now;
      LinearLayout now = ViewBindings.findChildViewById(rootView, id);
      if (now == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all three lookups. A wrong root type is reported
      // only when every child is present.
      return new ProgramguideItemTimeIndicatorBinding((ConstraintLayout) rootView, arrow, line,
          now);
    }
    // id holds the first id that failed. For example, with arrow found and line missing, the
    // message names line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
