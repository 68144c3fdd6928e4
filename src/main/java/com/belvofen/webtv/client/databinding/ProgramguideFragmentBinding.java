/*
 * Binds the programguide_fragment layout, a ConstraintLayout screen that holds a guide grid, a
 * timeline row, date and current-time views, info and poster containers, an error message and a
 * progress bar. Three of its children are exposed as nested bindings: guide, the current date and
 * the current-time indicator. bind builds each nested binding by calling that class's own bind
 * right after its view is found. bind walks the ids in a fixed order and stops at the first
 * missing one. Exceptions from the nested bind calls pass out of this bind unchanged, so their
 * messages name ids inside the nested layouts.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.veiw.epg.ProgramGuideGridView;
import com.belvofen.webtv.client.future.ui.veiw.epg.timeline.ProgramGuideTimelineRow;

public final class ProgramguideFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding holds this child as a plain View. No widget type is required of the layout for it.
   */
  @NonNull
  public final View focusCatcher;

  /**
   * This field is a nested binding, not a view. Its root is the child with id guide, and its own
   * fields reach that child's descendants.
   */
  @NonNull
  public final ViewFutureEpgGuideBinding guide;

  @NonNull
  public final FrameLayout infoContainer;

  /**
   * leftChannelGuideline is a Space, which is invisible and not drawn.
   */
  @NonNull
  public final Space leftChannelGuideline;

  @NonNull
  public final FrameLayout posterContainer;

  @NonNull
  public final View posterContainerAnchor;

  /**
   * This is the same object as rootView, cast once at bind. The two fields never differ.
   */
  @NonNull
  public final ConstraintLayout programguideConstraintRoot;

  @NonNull
  public final ViewAnimator programguideContentAnimator;

  /**
   * This is a nested binding built by ProgramguideItemTimeBinding.bind from the
   * programguide_current_date child.
   */
  @NonNull
  public final ProgramguideItemTimeBinding programguideCurrentDate;

  /**
   * This is a nested binding built from the programguide_current_time_indicator child.
   * ProgramguideItemTimeIndicatorBinding.bind casts that child to ConstraintLayout.
   */
  @NonNull
  public final ProgramguideItemTimeIndicatorBinding programguideCurrentTimeIndicator;

  @NonNull
  public final TextView programguideErrorMessage;

  /**
   * ProgramGuideGridView is a custom view type. The layout's programguide_grid element must
   * inflate to it.
   */
  @NonNull
  public final ProgramGuideGridView programguideGrid;

  @NonNull
  public final ProgramGuideTimelineRow programguideTimeRow;

  @NonNull
  public final View programguideTimeRowAnchor;

  /**
   * programguideTimelineRowNegativeMargin is a Space found by id like any other child, so it is
   * required just as the visible views are.
   */
  @NonNull
  public final Space programguideTimelineRowNegativeMargin;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SubpixelTextView selectedDate;

  private ProgramguideFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View focusCatcher, @NonNull ViewFutureEpgGuideBinding guide,
      @NonNull FrameLayout infoContainer, @NonNull Space leftChannelGuideline,
      @NonNull FrameLayout posterContainer, @NonNull View posterContainerAnchor,
      @NonNull ConstraintLayout programguideConstraintRoot,
      @NonNull ViewAnimator programguideContentAnimator,
      @NonNull ProgramguideItemTimeBinding programguideCurrentDate,
      @NonNull ProgramguideItemTimeIndicatorBinding programguideCurrentTimeIndicator,
      @NonNull TextView programguideErrorMessage, @NonNull ProgramGuideGridView programguideGrid,
      @NonNull ProgramGuideTimelineRow programguideTimeRow, @NonNull View programguideTimeRowAnchor,
      @NonNull Space programguideTimelineRowNegativeMargin, @NonNull ProgressBar progress,
      @NonNull SubpixelTextView selectedDate) {
    this.rootView = rootView;
    this.focusCatcher = focusCatcher;
    this.guide = guide;
    this.infoContainer = infoContainer;
    this.leftChannelGuideline = leftChannelGuideline;
    this.posterContainer = posterContainer;
    this.posterContainerAnchor = posterContainerAnchor;
    this.programguideConstraintRoot = programguideConstraintRoot;
    this.programguideContentAnimator = programguideContentAnimator;
    this.programguideCurrentDate = programguideCurrentDate;
    this.programguideCurrentTimeIndicator = programguideCurrentTimeIndicator;
    this.programguideErrorMessage = programguideErrorMessage;
    this.programguideGrid = programguideGrid;
    this.programguideTimeRow = programguideTimeRow;
    this.programguideTimeRowAnchor = programguideTimeRowAnchor;
    this.programguideTimelineRowNegativeMargin = programguideTimelineRowNegativeMargin;
    this.progress = progress;
    this.selectedDate = selectedDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramguideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent. The parent passed here only supplies layout
    // params.
    View root = inflater.inflate(R.layout.programguide_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. Unlike the other bindings, the cast happens midway
   * through the lookups, as described at the constraint-root step.
   */
  @NonNull
  public static ProgramguideFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.focus_catcher;
      View focusCatcher = ViewBindings.findChildViewById(rootView, id);
      if (focusCatcher == null) {
        break missingId;
      }

      // The null check on the child must come before the nested bind. A missing guide child then
      // reports this layout's guide id instead of failing inside ViewFutureEpgGuideBinding.
      id = R.id.guide;
      View guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }
      // If the guide child exists but lacks one of its own required views, the nested bind throws.
      // That exception leaves this method with the nested id in its message.
      ViewFutureEpgGuideBinding binding_guide = ViewFutureEpgGuideBinding.bind(guide);

      id = R.id.infoContainer;
      FrameLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.left_channel_guideline;
      Space leftChannelGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftChannelGuideline == null) {
        break missingId;
      }

      id = R.id.posterContainer;
      FrameLayout posterContainer = ViewBindings.findChildViewById(rootView, id);
      if (posterContainer == null) {
        break missingId;
      }

      id = R.id.posterContainerAnchor;
      View posterContainerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (posterContainerAnchor == null) {
        break missingId;
      }

      // No lookup is made here, because the constraint root is rootView itself. The cast runs
      // before the later lookups, so a root that is not a ConstraintLayout raises
      // ClassCastException even if a later child is also missing.
      ConstraintLayout programguideConstraintRoot = (ConstraintLayout) rootView;

      id = R.id.programguide_content_animator;
      ViewAnimator programguideContentAnimator = ViewBindings.findChildViewById(rootView, id);
      if (programguideContentAnimator == null) {
        break missingId;
      }

      id = R.id.programguide_current_date;
      View programguideCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (programguideCurrentDate == null) {
        break missingId;
      }
      // This nested bind runs only after the null check. An error inside it names an id from the
      // time item layout.
      ProgramguideItemTimeBinding binding_programguideCurrentDate = ProgramguideItemTimeBinding.bind(programguideCurrentDate);

      id = R.id.programguide_current_time_indicator;
      View programguideCurrentTimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (programguideCurrentTimeIndicator == null) {
        break missingId;
      }
      // ProgramguideItemTimeIndicatorBinding.bind checks arrow, line and now, then casts this
      // child to ConstraintLayout. Either failure propagates from here.
      ProgramguideItemTimeIndicatorBinding binding_programguideCurrentTimeIndicator = ProgramguideItemTimeIndicatorBinding.bind(programguideCurrentTimeIndicator);

      id = R.id.programguide_error_message;
      TextView programguideErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (programguideErrorMessage == null) {
        break missingId;
      }

      id = R.id.programguide_grid;
      ProgramGuideGridView programguideGrid = ViewBindings.findChildViewById(rootView, id);
      if (programguideGrid == null) {
        break missingId;
      }

      id = R.id.programguide_time_row;
      ProgramGuideTimelineRow programguideTimeRow = ViewBindings.findChildViewById(rootView, id);
      if (programguideTimeRow == null) {
        break missingId;
      }

      id = R.id.programguide_time_row_anchor;
      View programguideTimeRowAnchor = ViewBindings.findChildViewById(rootView, id);
      if (programguideTimeRowAnchor == null) {
        break missingId;
      }

      id = R.id.programguide_timeline_row_negative_margin;
      Space programguideTimelineRowNegativeMargin = ViewBindings.findChildViewById(rootView, id);
      if (programguideTimelineRowNegativeMargin == null) {
        break missingId;
      }

      // Only progress, among this layout's ids, comes from ott.i7.mw.client.tv.R. The other
      // children use this module's R. The layout's progress bar must carry that exact id value.
      id = ott.i7.mw.client.tv.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.selectedDate;
      SubpixelTextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object already stored as
      // programguideConstraintRoot.
      return new ProgramguideFragmentBinding((ConstraintLayout) rootView, focusCatcher,
          binding_guide, infoContainer, leftChannelGuideline, posterContainer,
          posterContainerAnchor, programguideConstraintRoot, programguideContentAnimator,
          binding_programguideCurrentDate, binding_programguideCurrentTimeIndicator,
          programguideErrorMessage, programguideGrid, programguideTimeRow, programguideTimeRowAnchor,
          programguideTimelineRowNegativeMargin, progress, selectedDate);
    }
    // id holds the last id assigned before the break. For example, if programguide_grid is
    // missing, every earlier child was found and the message names programguide_grid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
