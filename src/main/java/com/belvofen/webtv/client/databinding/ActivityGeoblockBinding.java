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
import com.google.android.material.button.MaterialButton;

/**
 * The type Activity geoblock binding.
 */
public final class ActivityGeoblockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Code.
   */
@NonNull
  public final SubpixelTextView code;

  /**
   * The Message.
   */
@NonNull
  public final SubpixelTextView message;

  /**
   * The Retry.
   */
@NonNull
  public final MaterialButton retry;

  private ActivityGeoblockBinding(@NonNull ConstraintLayout rootView, @NonNull SubpixelTextView code,
      @NonNull SubpixelTextView message, @NonNull MaterialButton retry) {
    this.rootView = rootView;
    this.code = code;
    this.message = message;
    this.retry = retry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity geoblock binding.
   *
   * @param inflater the inflater
   * @return the activity geoblock binding
   */
  @NonNull
  public static ActivityGeoblockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity geoblock binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the activity geoblock binding
   */
  @NonNull
  public static ActivityGeoblockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the layout root itself comes back for bind. When
    // attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.activity_geoblock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity geoblock binding.
   *
   * @param rootView the root view
   * @return the activity geoblock binding
   */
  @NonNull
  public static ActivityGeoblockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // findChildViewById searches the root's descendants, not the root itself. The order of the
    // checks decides which id is reported when several are missing.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.code;
      SubpixelTextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = com.bumptech.glide.R.id.message;
      SubpixelTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.retry;
      MaterialButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ActivityGeoblockBinding((ConstraintLayout) rootView, code, message, retry);
    }
    // getResourceName gives the full "package:id/entry" form, for example ending in ":id/retry"
    // when the retry button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
