/*
 * Wraps a guidance panel rooted in a ConstraintLayout, which holds breadcrumb, title, description
 * and countdown texts plus an icon. bind resolves five children by id and reuses the root itself
 * as guidanceContainer, so that field and getRoot return the same view. A missing child stops
 * binding with a NullPointerException naming its id, and a root of any other type fails at the
 * cast.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class LbCustomGuidanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView guidanceBreadcrumb;

  @NonNull
  public final ConstraintLayout guidanceContainer;

  @NonNull
  public final TextView guidanceCountdown;

  @NonNull
  public final TextView guidanceDescription;

  @NonNull
  public final ImageView guidanceIcon;

  @NonNull
  public final TextView guidanceTitle;

  private LbCustomGuidanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView guidanceBreadcrumb, @NonNull ConstraintLayout guidanceContainer,
      @NonNull TextView guidanceCountdown, @NonNull TextView guidanceDescription,
      @NonNull ImageView guidanceIcon, @NonNull TextView guidanceTitle) {
    this.rootView = rootView;
    this.guidanceBreadcrumb = guidanceBreadcrumb;
    this.guidanceContainer = guidanceContainer;
    this.guidanceCountdown = guidanceCountdown;
    this.guidanceDescription = guidanceDescription;
    this.guidanceIcon = guidanceIcon;
    this.guidanceTitle = guidanceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LbCustomGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form inflates without a parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbCustomGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout's root; when attachToParent is true the view is
    // added explicitly, and parent must then be non-null.
    View root = inflater.inflate(R.layout.lb_custom_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LbCustomGuidanceBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and id always holds the one being tried. The error
    // therefore names the first missing view, even if later ones are missing too.
    missingId: {
      id = R.id.guidance_breadcrumb;
      TextView guidanceBreadcrumb = ViewBindings.findChildViewById(rootView, id);
      if (guidanceBreadcrumb == null) {
        break missingId;
      }

      // The container is the root view itself, taken by a cast rather than a search. A search
      // below the root could not find the root, and this step needs no missing check.
      ConstraintLayout guidanceContainer = (ConstraintLayout) rootView;

      id = R.id.guidance_countdown;
      TextView guidanceCountdown = ViewBindings.findChildViewById(rootView, id);
      if (guidanceCountdown == null) {
        break missingId;
      }

      id = R.id.guidance_description;
      TextView guidanceDescription = ViewBindings.findChildViewById(rootView, id);
      if (guidanceDescription == null) {
        break missingId;
      }

      id = R.id.guidance_icon;
      ImageView guidanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (guidanceIcon == null) {
        break missingId;
      }

      id = R.id.guidance_title;
      TextView guidanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (guidanceTitle == null) {
        break missingId;
      }

      // The root is cast again for rootView; this is the same object as guidanceContainer.
      return new LbCustomGuidanceBinding((ConstraintLayout) rootView, guidanceBreadcrumb,
          guidanceContainer, guidanceCountdown, guidanceDescription, guidanceIcon, guidanceTitle);
    }
    // getResourceName gives the readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
