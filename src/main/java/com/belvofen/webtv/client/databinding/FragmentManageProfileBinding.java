/*
 * Binds the fragment_manage_profile layout to final fields: a MultiStateView root holding a
 * CircleImageView, a PersistentFocusWrapper, six Buttons and four SubpixelTextView labels. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up twelve children by
 * ID in a fixed order and either returns a fully populated instance or throws, naming the first
 * missing view. The root is exposed twice, through getRoot and through the public stateView field,
 * and both refer to the same object.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.kennyc.view.MultiStateView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentManageProfileBinding implements ViewBinding {
  /**
   * Same object as stateView; getRoot returns it typed as MultiStateView.
   */
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final PersistentFocusWrapper buttons;

  @NonNull
  public final Button deleteProfile;

  @NonNull
  public final Button done;

  @NonNull
  public final Button icon;

  @NonNull
  public final Button name;

  @NonNull
  public final SubpixelTextView nickName;

  @NonNull
  public final Button parentalRestrictions;

  @NonNull
  public final SubpixelTextView pgRating;

  @NonNull
  public final Button requirePin;

  /**
   * Not looked up: bind assigns the root view itself here, so this field can never be the missing
   * view.
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final SubpixelTextView subTitle;

  @NonNull
  public final SubpixelTextView title;

  private FragmentManageProfileBinding(@NonNull MultiStateView rootView,
      @NonNull CircleImageView avatar, @NonNull PersistentFocusWrapper buttons,
      @NonNull Button deleteProfile, @NonNull Button done, @NonNull Button icon,
      @NonNull Button name, @NonNull SubpixelTextView nickName,
      @NonNull Button parentalRestrictions, @NonNull SubpixelTextView pgRating,
      @NonNull Button requirePin, @NonNull MultiStateView stateView,
      @NonNull SubpixelTextView subTitle, @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.buttons = buttons;
    this.deleteProfile = deleteProfile;
    this.done = done;
    this.icon = icon;
    this.name = name;
    this.nickName = nickName;
    this.parentalRestrictions = parentalRestrictions;
    this.pgRating = pgRating;
    this.requirePin = requirePin;
    this.stateView = stateView;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller attaches getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the MultiStateView root rather than parent, and
    // bind casts that root; parent only lends layout params. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_manage_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here with id still set to the failing ID, so the message names the
    // first absent view in lookup order. For example, with both done and title absent, done is
    // reported.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.buttons;
      PersistentFocusWrapper buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.deleteProfile;
      Button deleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfile == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.icon;
      Button icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      Button name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nickName;
      SubpixelTextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.parentalRestrictions;
      Button parentalRestrictions = ViewBindings.findChildViewById(rootView, id);
      if (parentalRestrictions == null) {
        break missingId;
      }

      id = R.id.pgRating;
      SubpixelTextView pgRating = ViewBindings.findChildViewById(rootView, id);
      if (pgRating == null) {
        break missingId;
      }

      id = R.id.requirePin;
      Button requirePin = ViewBindings.findChildViewById(rootView, id);
      if (requirePin == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, since the child lookup scans below
      // rootView. The cast throws ClassCastException if the layout root is another type.
      MultiStateView stateView = (MultiStateView) rootView;

      id = R.id.subTitle;
      SubpixelTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // stateView and the rootView argument are the same cast view, so the two root-holding fields
      // end up identical.
      return new FragmentManageProfileBinding((MultiStateView) rootView, avatar, buttons,
          deleteProfile, done, icon, name, nickName, parentalRestrictions, pgRating, requirePin,
          stateView, subTitle, title);
    }
    // Converts the ID to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
