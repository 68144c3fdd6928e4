/*
 * Holds the icon and label of a layout rooted in a ScaleFrameLayout. Each inflate path ends in
 * bind, which finds both children by id below the root. bind throws a NullPointerException naming
 * the first id that has no match.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.ScaleFrameLayout;

public final class PresenterAuthMethodBinding implements ViewBinding {
  @NonNull
  private final ScaleFrameLayout rootView;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final TextView label;

  private PresenterAuthMethodBinding(@NonNull ScaleFrameLayout rootView,
      @NonNull ImageViewCompat icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public ScaleFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterAuthMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterAuthMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachment is done separately, so bind sees the
    // layout's own root.
    View root = inflater.inflate(R.layout.presenter_auth_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterAuthMethodBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so the exception below reports the view that failed.
    missingId: {
      // The icon id belongs to the androidx.media R class, not the app's R.
      id = androidx.media.R.id.icon;
      ImageViewCompat icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScaleFrameLayout.
      return new PresenterAuthMethodBinding((ScaleFrameLayout) rootView, icon, label);
    }
    // getResourceName makes the failing id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
