/*
 * Binds the scale card content into a parent that the caller supplies. inflate adds the layout's
 * views directly into parent and then binds with parent itself as the root, so getRoot returns the
 * caller's container rather than a new view. bind finds the card, icon and title by id and throws,
 * naming the first one that is missing. There is no parentless inflate; the views are always
 * attached to the given parent.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

@SuppressWarnings("ALL")
public final class ViewScaleCardBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container was passed in, not a type fixed
   * by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final TextView title;

  private ViewScaleCardBinding(@NonNull View rootView, @NonNull CardView card,
      @NonNull ImageViewCompat icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScaleCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check is needed because the NonNull annotation is not enforced at runtime; the
    // message names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they are already children
    // of parent when bind searches it.
    inflater.inflate(R.layout.view_scale_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewScaleCardBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order card, icon, title decides which id is reported when more than one is
    // absent.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = androidx.media.R.id.icon;
      ImageViewCompat icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is stored without a cast, so unlike the sibling bindings no ClassCastException
      // can arise at this point.
      return new ViewScaleCardBinding(rootView, card, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
