/*
 * Binds the profile header layout: an avatar with its circle view, a barrier, a divider row, the
 * profile name and a switch-profiles text, all under a ConstraintLayout root. inflate builds the
 * tree and passes its root to bind. bind resolves each child by id in declaration order and
 * throws, naming the first absent id. The root is exposed twice, as getRoot and as profileHeader,
 * so both refer to one view.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("ALL")
public final class ViewProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final View avatarCircle;

  /**
   * Looked up by id like the drawn children, so the layout must give the barrier this id or bind
   * fails.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final SubpixelTextView name;

  /**
   * The same object as rootView: bind casts the root itself here instead of looking up a child, so
   * changes through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout profileHeader;

  @NonNull
  public final SubpixelTextView switchProfiles;

  private ViewProfileHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull View avatarCircle, @NonNull Barrier barrier,
      @NonNull LinearLayout divider, @NonNull SubpixelTextView name,
      @NonNull ConstraintLayout profileHeader, @NonNull SubpixelTextView switchProfiles) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarCircle = avatarCircle;
    this.barrier = barrier;
    this.divider = divider;
    this.name = name;
    this.profileHeader = profileHeader;
    this.switchProfiles = switchProfiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the header is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that parent only contributes layout params; the manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the view that could not be
    // found.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.avatarCircle;
      View avatarCircle = ViewBindings.findChildViewById(rootView, id);
      if (avatarCircle == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.name;
      SubpixelTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root serves as profileHeader without a lookup, so id is not updated here. If the root
      // is not a ConstraintLayout, the cast throws ClassCastException before switchProfiles is
      // checked, instead of reaching the missing-view error.
      ConstraintLayout profileHeader = (ConstraintLayout) rootView;

      id = R.id.switchProfiles;
      SubpixelTextView switchProfiles = ViewBindings.findChildViewById(rootView, id);
      if (switchProfiles == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same instance already held as
      // profileHeader.
      return new ViewProfileHeaderBinding((ConstraintLayout) rootView, avatar, avatarCircle,
          barrier, divider, name, profileHeader, switchProfiles);
    }
    // Turns the id left by the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
