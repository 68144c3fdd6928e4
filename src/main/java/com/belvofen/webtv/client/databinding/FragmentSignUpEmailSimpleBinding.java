/*
 * Binds the email sign-up form. inflate loads fragment_sign_up_email_simple, and bind finds, under
 * a ScrollView root, the email, password and confirm-password fields, the back, next and support
 * buttons, the logo, title, subtitle, a MultiStateView and a ConstraintLayout Barrier. Each
 * becomes a public field so a caller can read the inputs or wire the buttons without further
 * lookups. Binding needs all eleven children, and the first absent one ends it with a
 * NullPointerException naming its resource.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.kennyc.view.MultiStateView;

public final class FragmentSignUpEmailSimpleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button back;

  /**
   * The Barrier is required like the others even though it is a layout helper, so removing it from
   * the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatEditText confirmPassword;

  @NonNull
  public final AppCompatEditText email;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final Button next;

  @NonNull
  public final AppCompatEditText password;

  /**
   * Unlike the screens rooted in a MultiStateView, here it is a child found by ID inside the
   * ScrollView.
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final SubpixelTextView subtitle;

  @NonNull
  public final Button support;

  @NonNull
  public final SubpixelTextView title;

  private FragmentSignUpEmailSimpleBinding(@NonNull ScrollView rootView, @NonNull Button back,
      @NonNull Barrier barrier, @NonNull AppCompatEditText confirmPassword,
      @NonNull AppCompatEditText email, @NonNull AppCompatImageView logo, @NonNull Button next,
      @NonNull AppCompatEditText password, @NonNull MultiStateView stateView,
      @NonNull SubpixelTextView subtitle, @NonNull Button support,
      @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.barrier = barrier;
    this.confirmPassword = confirmPassword;
    this.email = email;
    this.logo = logo;
    this.next = next;
    this.password = password;
    this.stateView = stateView;
    this.subtitle = subtitle;
    this.support = support;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpEmailSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpEmailSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the ScrollView root that bind expects, using the
    // parent only for layout parameters. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_sign_up_email_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpEmailSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in alphabetical ID order, each storing its ID in id first. For example, a layout
    // with no password field finds back through next, then breaks out, and the message names
    // password.
    missingId: {
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.confirmPassword;
      AppCompatEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.password;
      AppCompatEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.stateView;
      MultiStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      SubpixelTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.support;
      Button support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ScrollView.
      return new FragmentSignUpEmailSimpleBinding((ScrollView) rootView, back, barrier,
          confirmPassword, email, logo, next, password, stateView, subtitle, support, title);
    }
    // getResourceName maps the numeric ID to package:type/name, and concat builds the
    // NullPointerException message from it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
