/*
 * Holds typed references to the season selector item layout: a ConstraintLayout root with an arrow
 * image and a season title. The inflate overloads build presenter_season_selector_item and pass
 * its root to bind. bind finds both children by id and builds the binding only when each is
 * present, throwing otherwise.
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

public final class PresenterSeasonSelectorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCompat arrow;

  @NonNull
  public final SubpixelTextView seasonTitle;

  private PresenterSeasonSelectorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCompat arrow, @NonNull SubpixelTextView seasonTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.seasonTitle = seasonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterSeasonSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterSeasonSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.presenter_season_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterSeasonSelectorItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if seasonTitle alone is missing the break leaves id as
    // R.id.seasonTitle for the message.
    missingId: {
      id = R.id.arrow;
      ImageViewCompat arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.seasonTitle;
      SubpixelTextView seasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (seasonTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new PresenterSeasonSelectorItemBinding((ConstraintLayout) rootView, arrow,
          seasonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
