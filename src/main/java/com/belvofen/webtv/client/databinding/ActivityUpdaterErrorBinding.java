package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

/**
 * The type Activity updater error binding.
 */
public final class ActivityUpdaterErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Action remind later.
   */
@NonNull
  public final Button actionRemindLater;

  /**
   * The Message.
   */
@NonNull
  public final TextView message;

  /**
   * The Retry.
   */
@NonNull
  public final Button retry;

  private ActivityUpdaterErrorBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionRemindLater, @NonNull TextView message, @NonNull Button retry) {
    this.rootView = rootView;
    this.actionRemindLater = actionRemindLater;
    this.message = message;
    this.retry = retry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity updater error binding.
   *
   * @param inflater the inflater
   * @return the activity updater error binding
   */
  @NonNull
  public static ActivityUpdaterErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity updater error binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the activity updater error binding
   */
  @NonNull
  public static ActivityUpdaterErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so bind receives the layout root. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_updater_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity updater error binding.
   *
   * @param rootView the root view
   * @return the activity updater error binding
   */
  @NonNull
  public static ActivityUpdaterErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each view is looked up among the root's descendants. The root itself is never matched, so
    // all three must sit below it.
    missingId: {
      id = R.id.actionRemindLater;
      Button actionRemindLater = ViewBindings.findChildViewById(rootView, id);
      if (actionRemindLater == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ActivityUpdaterErrorBinding((LinearLayout) rootView, actionRemindLater, message,
          retry);
    }
    // getResourceName gives the full "package:id/entry" name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
