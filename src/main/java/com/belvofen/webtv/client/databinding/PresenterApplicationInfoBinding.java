/*
 * Binds a layout whose root is a ViewSwitcher holding a banner image, an icon image and a name
 * text. bind finds the three children by id and uses the root itself as switcher, so switcher and
 * getRoot return the same view. The first missing child ends binding with a NullPointerException
 * naming its id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterApplicationInfoBinding implements ViewBinding {
  @NonNull
  private final ViewSwitcher rootView;

  @NonNull
  public final ImageViewCompat banner;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ViewSwitcher switcher;

  private PresenterApplicationInfoBinding(@NonNull ViewSwitcher rootView,
      @NonNull ImageViewCompat banner, @NonNull ImageViewCompat icon, @NonNull TextView name,
      @NonNull ViewSwitcher switcher) {
    this.rootView = rootView;
    this.banner = banner;
    this.icon = icon;
    this.name = name;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterApplicationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterApplicationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the ViewSwitcher root; when
    // attachToParent is true it is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.presenter_application_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterApplicationInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, each storing its id first, so the error names the earliest
    // missing view.
    missingId: {
      id = R.id.banner;
      ImageViewCompat banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The icon id is taken from the androidx.media R class rather than the app's R.
      id = androidx.media.R.id.icon;
      ImageViewCompat icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The switcher is the root, cast directly, because a lookup below the root would not return
      // the root itself.
      ViewSwitcher switcher = (ViewSwitcher) rootView;

      // A root that is not a ViewSwitcher fails at the earlier cast with ClassCastException.
      return new PresenterApplicationInfoBinding((ViewSwitcher) rootView, banner, icon, name,
          switcher);
    }
    // Reached only through a break from a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
