/*
 * Holds typed references to the fragment_product_activation_instructions layout: contact and site
 * texts with their labels, plus a QR image inside a card, all under a FrameLayout root. The
 * inflate overloads create the tree and pass it to bind, which looks up seven children by id in a
 * fixed order. bind either returns a binding with every field set or throws, naming the first id
 * it could not find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class FragmentProductActivationInstructionsBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contacts;

  @NonNull
  public final TextView phoneLabel;

  /**
   * The card around the QR image. qrCode is looked up by its own id from the root, not through
   * this card.
   */
  @NonNull
  public final CardView qrCard;

  @NonNull
  public final ImageViewCompat qrCode;

  @NonNull
  public final TextView qrLabel;

  @NonNull
  public final TextView site;

  @NonNull
  public final TextView siteLabel;

  private FragmentProductActivationInstructionsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView contacts, @NonNull TextView phoneLabel, @NonNull CardView qrCard,
      @NonNull ImageViewCompat qrCode, @NonNull TextView qrLabel, @NonNull TextView site,
      @NonNull TextView siteLabel) {
    this.rootView = rootView;
    this.contacts = contacts;
    this.phoneLabel = phoneLabel;
    this.qrCard = qrCard;
    this.qrCode = qrCode;
    this.qrLabel = qrLabel;
    this.site = site;
    this.siteLabel = siteLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductActivationInstructionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout params are not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductActivationInstructionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only shapes layout params, and the addView below
    // attaches when asked.
    View root = inflater.inflate(R.layout.fragment_product_activation_instructions, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductActivationInstructionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contacts;
      TextView contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.qrCard;
      CardView qrCard = ViewBindings.findChildViewById(rootView, id);
      if (qrCard == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageViewCompat qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qrLabel;
      TextView qrLabel = ViewBindings.findChildViewById(rootView, id);
      if (qrLabel == null) {
        break missingId;
      }

      id = R.id.site;
      TextView site = ViewBindings.findChildViewById(rootView, id);
      if (site == null) {
        break missingId;
      }

      id = R.id.siteLabel;
      TextView siteLabel = ViewBindings.findChildViewById(rootView, id);
      if (siteLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout. This is checked only after all
      // seven children are found.
      return new FragmentProductActivationInstructionsBinding((FrameLayout) rootView, contacts,
          phoneLabel, qrCard, qrCode, qrLabel, site, siteLabel);
    }
    // Only the first gap is reported. With contacts, phoneLabel and qrCard present but qrCode
    // absent, the message names qrCode even if site is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
