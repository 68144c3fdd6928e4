/*
 * Binds the generic error state layout: a FrameLayout root holding a LinearLayout container, a
 * message text and a retry button. inflate builds the tree from the layout and passes its root to
 * bind. bind finds the three children by id in field order. It returns a holder of final
 * references, or throws a NullPointerException naming the first missing id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

@SuppressWarnings("ALL")
public final class ViewStateErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SubpixelTextView message;

  /**
   * Typed as a plain Button, so any Button subclass in the layout satisfies the binding.
   */
  @NonNull
  public final Button retry;

  private ViewStateErrorBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
      @NonNull SubpixelTextView message, @NonNull Button retry) {
    this.rootView = rootView;
    this.container = container;
    this.message = message;
    this.retry = retry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // The detached root must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params here; the view is attached by addView only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_state_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateErrorBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so a break leaves the failing id in place for the error
    // text.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.bumptech.glide.R.id.message;
      SubpixelTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // All three children exist at this point; the cast throws ClassCastException if the layout
      // root is not a FrameLayout.
      return new ViewStateErrorBinding((FrameLayout) rootView, container, message, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
