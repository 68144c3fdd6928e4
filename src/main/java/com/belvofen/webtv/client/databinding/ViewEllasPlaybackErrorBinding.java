/*
 * Wraps the playback error layout. It either inflates the layout or takes an existing view, then
 * finds a retry button, a spacer and three text views by id. It exposes them as final fields
 * together with the root ConstraintLayout. Both inflate overloads end in bind, which fails fast
 * with a NullPointerException that names the first child it cannot find. The views are only
 * located here; their text and click handling are left to callers.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.google.android.material.button.MaterialButton;

public final class ViewEllasPlaybackErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton retry;

  @NonNull
  public final Space space;

  @NonNull
  public final SubpixelTextView text1;

  @NonNull
  public final SubpixelTextView text2;

  @NonNull
  public final SubpixelTextView text3;

  private ViewEllasPlaybackErrorBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull MaterialButton retry, @NonNull Space space,
                                        @NonNull SubpixelTextView text1,
                                        @NonNull SubpixelTextView text2,
                                        @NonNull SubpixelTextView text3) {
    this.rootView = rootView;
    this.retry = retry;
    this.space = space;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEllasPlaybackErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is created without a parent, and the caller
    // must add it wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasPlaybackErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, which
    // bind needs, and the view is then added by hand. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.view_ellas_playback_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEllasPlaybackErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each lookup first stores its id, so a break out of this labeled block reaches the error path
    // with id still naming the view that was absent; lookups stop at the first gap, so later
    // missing views go unreported.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.retry;
      MaterialButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = android.R.id.text1;
      SubpixelTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      SubpixelTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.text3;
      SubpixelTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new ViewEllasPlaybackErrorBinding((ConstraintLayout) rootView, retry, space, text1,
          text2, text3);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
