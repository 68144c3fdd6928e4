/*
 * Wraps the activity_updater_loading layout so callers get its root LinearLayout and its progress
 * bar as typed fields instead of repeated lookups. Both inflate overloads end in bind, and bind
 * can also be given a root that is already inflated.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class ActivityUpdaterLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  private ActivityUpdaterLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdaterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdaterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done by hand below, so
    // bind always receives the layout's own root. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_updater_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdaterLoadingBinding bind(@NonNull View rootView) {
    // If the progress child is missing, its ID is stored and the labelled block is left, which
    // leads to the exception below. The root must be a LinearLayout, or the cast throws
    // ClassCastException.
    int id;
    missingId: {
      ProgressBar progress = ViewBindings.findChildViewById(rootView, ott.i7.mw.client.tv.R.id.progress);
      if (progress == null) {
        id = ott.i7.mw.client.tv.R.id.progress;
        break missingId;
      }
      return new ActivityUpdaterLoadingBinding((LinearLayout) rootView, progress);
    }
    // getResourceName turns the stored ID into its full resource name so the exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
