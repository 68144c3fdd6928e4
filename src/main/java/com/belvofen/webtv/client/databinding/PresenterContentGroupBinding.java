/*
 * Gives direct access to the label text and logo image of a layout rooted in a FrameLayout.
 * inflate builds the views and passes the root to bind. bind finds the label and then the logo by
 * id and stops at the first one that is absent, throwing a NullPointerException with that id's
 * name.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterContentGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SubpixelTextView label;

  @NonNull
  public final ImageViewCompat logo;

  private PresenterContentGroupBinding(@NonNull FrameLayout rootView,
      @NonNull SubpixelTextView label, @NonNull ImageViewCompat logo) {
    this.rootView = rootView;
    this.label = label;
    this.logo = logo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterContentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterContentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is this layout's root; attachToParent then adds it by
    // hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.presenter_content_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterContentGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run label first, then logo; if both are missing, only the label id is reported.
    missingId: {
      id = R.id.label;
      SubpixelTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a FrameLayout.
      return new PresenterContentGroupBinding((FrameLayout) rootView, label, logo);
    }
    // Only reached after a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
