package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.kennyc.view.MultiStateView;

/**
 * The type Activity updater binding.
 */
public final class ActivityUpdaterBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  /**
   * The Change log.
   */
@NonNull
  public final SubpixelTextView changeLog;

  /**
   * The Circle.
   */
@NonNull
  public final AppCompatImageView circle;

  /**
   * The Description.
   */
@NonNull
  public final SubpixelTextView description;

  /**
   * The Remind later.
   */
@NonNull
  public final Button remindLater;

  /**
   * The State view.
   */
@NonNull
  public final MultiStateView stateView;

  /**
   * The Title.
   */
@NonNull
  public final SubpixelTextView title;

  /**
   * The Update now.
   */
@NonNull
  public final Button updateNow;

  private ActivityUpdaterBinding(@NonNull MultiStateView rootView, @NonNull SubpixelTextView changeLog,
      @NonNull AppCompatImageView circle, @NonNull SubpixelTextView description,
      @NonNull Button remindLater, @NonNull MultiStateView stateView,
      @NonNull SubpixelTextView title, @NonNull Button updateNow) {
    this.rootView = rootView;
    this.changeLog = changeLog;
    this.circle = circle;
    this.description = description;
    this.remindLater = remindLater;
    this.stateView = stateView;
    this.title = title;
    this.updateNow = updateNow;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  /**
   * Inflate activity updater binding.
   *
   * @param inflater the inflater
   * @return the activity updater binding
   */
  @NonNull
  public static ActivityUpdaterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity updater binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the activity updater binding
   */
  @NonNull
  public static ActivityUpdaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so bind receives the layout root. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_updater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity updater binding.
   *
   * @param rootView the root view
   * @return the activity updater binding
   */
  @NonNull
  public static ActivityUpdaterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in the order the fields are declared. That order decides which id is
    // reported when several views are missing.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.changeLog;
      SubpixelTextView changeLog = ViewBindings.findChildViewById(rootView, id);
      if (changeLog == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.circle;
      AppCompatImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.description;
      SubpixelTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.remindLater;
      Button remindLater = ViewBindings.findChildViewById(rootView, id);
      if (remindLater == null) {
        break missingId;
      }

      // stateView is the root itself. findChildViewById never checks the root, so it is cast
      // rather than looked up and cannot be reported missing.
      MultiStateView stateView = (MultiStateView) rootView;

      id = androidx.media.R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.updateNow;
      Button updateNow = ViewBindings.findChildViewById(rootView, id);
      if (updateNow == null) {
        break missingId;
      }

      // The cast requires the root to be a MultiStateView. rootView and stateView then hold the
      // same object.
      return new ActivityUpdaterBinding((MultiStateView) rootView, changeLog, circle, description,
          remindLater, stateView, title, updateNow);
    }
    // getResourceName gives the full "package:id/entry" name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
