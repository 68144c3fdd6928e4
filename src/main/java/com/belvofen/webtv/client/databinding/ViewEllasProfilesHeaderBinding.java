/*
 * Wraps the profiles header layout. It finds two action buttons, a horizontal scroll container, a
 * circular avatar image and a name text view under a ConstraintLayout root, and holds them as
 * final fields. Callers either inflate a fresh copy, optionally added to a parent, or bind a view
 * that already exists. Both routes go through bind, which checks the children in declaration order
 * and throws a NullPointerException naming the first id it cannot find. No data is set on the
 * views here; callers fill them through the fields.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.view.ActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewEllasProfilesHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButton accountDetails;

  /**
   * Only the scroll container itself is looked up; anything placed inside it has to be reached
   * through this field.
   */
  @NonNull
  public final HorizontalScrollView options;

  @NonNull
  public final CircleImageView profileAvatar;

  @NonNull
  public final SubpixelTextView profileName;

  @NonNull
  public final ActionButton switchProfile;

  private ViewEllasProfilesHeaderBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ActionButton accountDetails,
                                         @NonNull HorizontalScrollView options,
                                         @NonNull CircleImageView profileAvatar,
                                         @NonNull SubpixelTextView profileName,
                                         @NonNull ActionButton switchProfile) {
    this.rootView = rootView;
    this.accountDetails = accountDetails;
    this.options = options;
    this.profileAvatar = profileAvatar;
    this.profileName = profileName;
    this.switchProfile = switchProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEllasProfilesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the header with no parent and no attachment, so the caller must add the returned
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasProfilesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the header's own root view; if attachToParent is
    // true and parent is null, the addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_ellas_profiles_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEllasProfilesHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // id is set before each lookup so that, after a break, it identifies the absent view; the
    // order of the lookups decides which one is reported when several are missing.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.accountDetails;
      ActionButton accountDetails = ViewBindings.findChildViewById(rootView, id);
      if (accountDetails == null) {
        break missingId;
      }

      id = R.id.options;
      HorizontalScrollView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.profileAvatar;
      CircleImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profileName;
      SubpixelTextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.switchProfile;
      ActionButton switchProfile = ViewBindings.findChildViewById(rootView, id);
      if (switchProfile == null) {
        break missingId;
      }

      // Requires the header layout's root to be a ConstraintLayout; any other root type fails the
      // cast with ClassCastException.
      return new ViewEllasProfilesHeaderBinding((ConstraintLayout) rootView, accountDetails, options,
          profileAvatar, profileName, switchProfile);
    }
    // The resource name, rather than the raw integer id, goes into the exception message so the
    // missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
