/*
 * Binds the view_avatar_pack layout, whose ConstraintLayout root holds a HorizontalGridView and a
 * name label, to typed fields. Either inflate overload inflates it and calls bind. bind looks up
 * both children by id and throws on the first one absent, so every binding it returns has both
 * fields set.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewAvatarPackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalGridView avatars;

  @NonNull
  public final SubpixelTextView name;

  private ViewAvatarPackBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalGridView avatars, @NonNull SubpixelTextView name) {
    this.rootView = rootView;
    this.avatars = avatars;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvatarPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false gives the root layout params from the parent
    // without attaching it, and attaching happens only in the addView below.
    View root = inflater.inflate(R.layout.view_avatar_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvatarPackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatars;
      HorizontalGridView avatars = ViewBindings.findChildViewById(rootView, id);
      if (avatars == null) {
        break missingId;
      }

      id = R.id.name;
      SubpixelTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast assumes the root is a ConstraintLayout
      // and throws ClassCastException otherwise.
      return new ViewAvatarPackBinding((ConstraintLayout) rootView, avatars, name);
    }
    // id still holds the failed lookup here, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
