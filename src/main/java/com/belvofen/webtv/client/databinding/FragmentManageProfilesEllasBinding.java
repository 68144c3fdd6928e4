/*
 * Binds the fragment_manage_profiles_ellas layout to final fields; it has the same four children
 * and ConstraintLayout root as FragmentManageProfilesBinding. Each inflate overload inflates that
 * layout and passes the root to bind. bind finds description, logo, profiles and title by ID and
 * throws on the first that is absent.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class FragmentManageProfilesEllasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final RecyclerView profiles;

  @NonNull
  public final SubpixelTextView title;

  private FragmentManageProfilesEllasBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubpixelTextView description, @NonNull AppCompatImageView logo,
      @NonNull RecyclerView profiles, @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.logo = logo;
    this.profiles = profiles;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageProfilesEllasBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor laid out with container params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageProfilesEllasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root, not parent, and bind relies on
    // that. When attachToParent is true, parent has to be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_manage_profiles_ellas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageProfilesEllasBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out with id still holding the ID just tried, so a layout without logo
    // reports logo even if later views are also absent.
    missingId: {
      id = R.id.description;
      SubpixelTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.profiles;
      RecyclerView profiles = ViewBindings.findChildViewById(rootView, id);
      if (profiles == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentManageProfilesEllasBinding((ConstraintLayout) rootView, description, logo,
          profiles, title);
    }
    // Readable package:id/entry form of the failing ID, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
