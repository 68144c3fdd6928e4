/*
 * Holds typed references to the profile view: an avatar image, a plain view for the avatar circle,
 * an edit icon and a name text view, all children of a ConstraintLayout root. inflate creates the
 * tree from the profile layout and delegates to bind. bind resolves each child by id in field
 * order and throws a NullPointerException naming the first id it cannot find. The binding keeps
 * only these final references and adds no behaviour of its own.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("ALL")
public final class ViewProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * Typed as a plain View, so callers get no widget-specific methods on it without casting.
   */
  @NonNull
  public final View avatarCircle;

  @NonNull
  public final AppCompatImageView edit;

  @NonNull
  public final SubpixelTextView name;

  private ViewProfileBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
      @NonNull View avatarCircle, @NonNull AppCompatImageView edit,
      @NonNull SubpixelTextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarCircle = avatarCircle;
    this.edit = edit;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so it still takes layout params from parent when one is
    // given. Attaching happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor and lands on the error path, with id
    // holding the last id tried, which is the missing one.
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

      id = ott.i7.mw.client.tv.R.id.edit;
      AppCompatImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.name;
      SubpixelTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Every child has been found by this point; only the root cast can still fail, with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewProfileBinding((ConstraintLayout) rootView, avatar, avatarCircle, edit, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException, so callers that catch by type must catch
    // that rather than a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
