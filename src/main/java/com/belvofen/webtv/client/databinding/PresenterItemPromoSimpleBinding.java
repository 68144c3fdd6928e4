/*
 * Binds the simple promo item layout: a ConstraintLayout root holding a Button, a TextView, two
 * ImageViewCompat views and a PageIndicatorView. The inflate overloads build the layout and pass
 * its root to bind. bind looks up the five children in the order button, description, image,
 * indicator, logo, and throws a NullPointerException naming the first id it cannot find. The root
 * is cast only after all five are found.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.rd.PageIndicatorView;

public final class PresenterItemPromoSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageViewCompat image;

  /**
   * bind only accepts a view with this id that is a PageIndicatorView; any other class fails the
   * assignment there with ClassCastException.
   */
  @NonNull
  public final PageIndicatorView indicator;

  @NonNull
  public final ImageViewCompat logo;

  private PresenterItemPromoSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull TextView description, @NonNull ImageViewCompat image,
      @NonNull PageIndicatorView indicator, @NonNull ImageViewCompat logo) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.image = image;
    this.indicator = indicator;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterItemPromoSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach the root and give it layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterItemPromoSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and then added by hand when asked, so the root handed to bind is
    // the promo layout itself; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.presenter_item_promo_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterItemPromoSimpleBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // A break leaves id at the failing lookup, which the code after the block turns into the error
    // message.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Like the other lookups, this searches only beneath the root, so an image view placed as
      // the root itself would not be found.
      id = com.bumptech.glide.R.id.image;
      ImageViewCompat image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.indicator;
      PageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.logo;
      ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // If both image and logo are missing, the error names image, because its lookup comes third
      // and logo's comes fifth.
      return new PresenterItemPromoSimpleBinding((ConstraintLayout) rootView, button, description,
          image, indicator, logo);
    }
    // The resource name, not the raw int, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
