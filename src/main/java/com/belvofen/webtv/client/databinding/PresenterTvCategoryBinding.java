/*
 * Gives typed access to the views of the presenter_tv_category layout: inflate creates the layout
 * and hands its root to bind, or callers pass an existing root to bind directly. bind looks up six
 * child views by id in a fixed order. It either builds the binding or throws, naming the first id
 * it could not find. The instance holds only the root and the views it found.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PresenterTvCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView categoryIcon;

  @NonNull
  public final ImageViewCompat chevron;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final SubpixelTextView name;

  @NonNull
  public final ProgressBar progress;

  private PresenterTvCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView categoryIcon, @NonNull ImageViewCompat chevron,
      @NonNull FrameLayout container, @NonNull ImageViewCompat icon, @NonNull SubpixelTextView name,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.chevron = chevron;
    this.container = container;
    this.icon = icon;
    this.name = name;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterTvCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and gets no layout params from a
    // container. The caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterTvCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params for the
    // root from it. Attaching is done by hand below. If attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.presenter_tv_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterTvCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A break out of this labelled block
    // therefore leaves id holding the id of the view that was missing, and the code after the
    // block can name it.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.categoryIcon;
      CircleImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.chevron;
      ImageViewCompat chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = com.belvofen.webtv.client.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = androidx.media.R.id.icon;
      ImageViewCompat icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.name;
      SubpixelTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is handed the root of a different layout.
      return new PresenterTvCategoryBinding((ConstraintLayout) rootView, categoryIcon, chevron,
          container, icon, name, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
