/*
 * Gives typed, non-null access to the 21 child views of the program guide layout, whose root is a
 * ConstraintLayout. The inflate overloads build the layout and hand it to bind. bind looks each
 * child up by id in a fixed order, then either returns a filled binding or throws naming the first
 * id it could not find. Callers keep the instance and read its public final fields, and nothing
 * here changes after construction.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

/**
 * Its fields mirror the layout's child ids, and each stays bound to the same view for the
 * binding's life since all are final.
 */
public final class FragmentProgramGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubpixelTextView catchupTitle;

  @NonNull
  public final RecyclerView channelsList;

  @NonNull
  public final ImageViewCompat channelsListArrowDown;

  @NonNull
  public final ImageViewCompat channelsListArrowUp;

  @NonNull
  public final TextView channelsListError;

  @NonNull
  public final ContentLoadingProgressBar channelsListLoadingProgressBar;

  @NonNull
  public final TextClock date;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final RecyclerView datesList;

  @NonNull
  public final ImageViewCompat datesListArrowLeft;

  @NonNull
  public final ImageViewCompat datesListArrowRight;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final SubpixelTextView name;

  @NonNull
  public final TextView programEmpty;

  @NonNull
  public final RecyclerView programList;

  @NonNull
  public final ImageViewCompat programListArrowDown;

  @NonNull
  public final TextView programLoadingError;

  @NonNull
  public final ContentLoadingProgressBar programLoadingProgress;

  @NonNull
  public final ProgressBar programProgress;

  @NonNull
  public final SubpixelTextView programTime;

  @NonNull
  public final TextClock time;

  /**
   * Private, so instances come only from bind, after every argument has been checked against null.
   */
  private FragmentProgramGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubpixelTextView catchupTitle, @NonNull RecyclerView channelsList,
      @NonNull ImageViewCompat channelsListArrowDown,
      @NonNull ImageViewCompat channelsListArrowUp, @NonNull TextView channelsListError,
      @NonNull ContentLoadingProgressBar channelsListLoadingProgressBar, @NonNull TextClock date,
      @NonNull LinearLayout dates, @NonNull RecyclerView datesList,
      @NonNull ImageViewCompat datesListArrowLeft,
      @NonNull ImageViewCompat datesListArrowRight, @NonNull SubpixelTextView description,
      @NonNull SubpixelTextView name, @NonNull TextView programEmpty,
      @NonNull RecyclerView programList, @NonNull ImageViewCompat programListArrowDown,
      @NonNull TextView programLoadingError,
      @NonNull ContentLoadingProgressBar programLoadingProgress,
      @NonNull ProgressBar programProgress, @NonNull SubpixelTextView programTime,
      @NonNull TextClock time) {
    this.rootView = rootView;
    this.catchupTitle = catchupTitle;
    this.channelsList = channelsList;
    this.channelsListArrowDown = channelsListArrowDown;
    this.channelsListArrowUp = channelsListArrowUp;
    this.channelsListError = channelsListError;
    this.channelsListLoadingProgressBar = channelsListLoadingProgressBar;
    this.date = date;
    this.dates = dates;
    this.datesList = datesList;
    this.datesListArrowLeft = datesListArrowLeft;
    this.datesListArrowRight = datesListArrowRight;
    this.description = description;
    this.name = name;
    this.programEmpty = programEmpty;
    this.programList = programList;
    this.programListArrowDown = programListArrowDown;
    this.programLoadingError = programLoadingError;
    this.programLoadingProgress = programLoadingProgress;
    this.programProgress = programProgress;
    this.programTime = programTime;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attachToRoot stays
    // false so that attaching is decided by the check below.
    View root = inflater.inflate(R.layout.fragment_program_guide, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // One labelled block holds all lookups so every failure reaches the same naming and throwing
    // code after it.
    missingId: {
      // Each lookup first stores its id, so whichever check breaks leaves that id in place; for
      // example, if catchupTitle is found but channelsList is not, id holds channelsList's id and
      // the remaining 19 views are never searched.
      id = ott.i7.mw.client.tv.R.id.catchupTitle;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when none
      // carries the id, which is the only case that triggers the break.
      SubpixelTextView catchupTitle = ViewBindings.findChildViewById(rootView, id);
      if (catchupTitle == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.channelsList;
      RecyclerView channelsList = ViewBindings.findChildViewById(rootView, id);
      if (channelsList == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.channelsListArrowDown;
      ImageViewCompat channelsListArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (channelsListArrowDown == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.channelsListArrowUp;
      ImageViewCompat channelsListArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (channelsListArrowUp == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.channelsListError;
      TextView channelsListError = ViewBindings.findChildViewById(rootView, id);
      if (channelsListError == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.channelsListLoadingProgressBar;
      ContentLoadingProgressBar channelsListLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (channelsListLoadingProgressBar == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.date;
      TextClock date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // This id and the two dates-list arrow ids are read from the app's own R class imported
      // above, while the other lookups name their R class in full.
      id = R.id.dates;
      LinearLayout dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.datesList;
      RecyclerView datesList = ViewBindings.findChildViewById(rootView, id);
      if (datesList == null) {
        break missingId;
      }

      id = R.id.datesListArrowLeft;
      ImageViewCompat datesListArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (datesListArrowLeft == null) {
        break missingId;
      }

      id = R.id.datesListArrowRight;
      ImageViewCompat datesListArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (datesListArrowRight == null) {
        break missingId;
      }

      // description and name are both SubpixelTextView, as are catchupTitle and programTime; the
      // generic findChildViewById takes its type from the local variable, so a view of another
      // class with this id throws ClassCastException here rather than in a caller.
      id = ott.i7.mw.client.tv.R.id.description;
      SubpixelTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.name;
      SubpixelTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.programEmpty;
      TextView programEmpty = ViewBindings.findChildViewById(rootView, id);
      if (programEmpty == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.programList;
      RecyclerView programList = ViewBindings.findChildViewById(rootView, id);
      if (programList == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.programListArrowDown;
      ImageViewCompat programListArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (programListArrowDown == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.programLoadingError;
      TextView programLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (programLoadingError == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.programLoadingProgress;
      ContentLoadingProgressBar programLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (programLoadingProgress == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.programProgress;
      ProgressBar programProgress = ViewBindings.findChildViewById(rootView, id);
      if (programProgress == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.programTime;
      SubpixelTextView programTime = ViewBindings.findChildViewById(rootView, id);
      if (programTime == null) {
        break missingId;
      }

      // The time clock's id is read from androidx.media.R, unlike every other lookup in this
      // method.
      id = androidx.media.R.id.time;
      TextClock time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all 21 lookups succeed, so a missing
      // child is reported before a wrong root type would throw ClassCastException.
      return new FragmentProgramGuideBinding((ConstraintLayout) rootView, catchupTitle,
          channelsList, channelsListArrowDown, channelsListArrowUp, channelsListError,
          channelsListLoadingProgressBar, date, dates, datesList, datesListArrowLeft,
          datesListArrowRight, description, name, programEmpty, programList, programListArrowDown,
          programLoadingError, programLoadingProgress, programProgress, programTime, time);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // identifies the view; it runs only when a lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
