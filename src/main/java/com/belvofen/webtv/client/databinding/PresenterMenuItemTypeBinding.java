/*
 * Binds the presenter_menu_item_type layout, whose root is a GlowLayout holding an ImageViewCompat
 * icon and a SubpixelTextView title. inflate builds the tree and passes it to bind. bind looks up
 * the two children and throws NullPointerException naming the first one it cannot find. The root
 * is exposed twice, as getRoot() and as presenterMenuItem.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.modern.view.GlowLayout;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterMenuItemTypeBinding implements ViewBinding {
  @NonNull
  private final GlowLayout rootView;

  @NonNull
  public final ImageViewCompat icon;

  /**
   * Same object as getRoot(). bind assigns rootView here rather than searching for it among its
   * children.
   */
  @NonNull
  public final GlowLayout presenterMenuItem;

  @NonNull
  public final SubpixelTextView title;

  private PresenterMenuItemTypeBinding(@NonNull GlowLayout rootView,
      @NonNull ImageViewCompat icon, @NonNull GlowLayout presenterMenuItem,
      @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.presenterMenuItem = presenterMenuItem;
    this.title = title;
  }

  @Override
  @NonNull
  public GlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterMenuItemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterMenuItemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attachToParent is applied below, so parent must not be
    // null when that flag is true.
    View root = inflater.inflate(R.layout.presenter_menu_item_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterMenuItemTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = androidx.media.R.id.icon;
      // The generic lookup casts to the declared type, so a view with this id of another class
      // fails with ClassCastException rather than returning null.
      ImageViewCompat icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      GlowLayout presenterMenuItem = (GlowLayout) rootView;

      id = androidx.media.R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PresenterMenuItemTypeBinding((GlowLayout) rootView, icon, presenterMenuItem,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
