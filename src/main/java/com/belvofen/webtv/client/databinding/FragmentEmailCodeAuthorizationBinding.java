/*
 * Binds the fragment_email_code_authorization layout. It holds final references to eight of its
 * views (buttons, text views and Material text input widgets) plus a bindable
 * EmailAuthorizationCodeFragment variable. The static inflate and bind methods build the binding
 * from the layout resource. The constructor receives each view from the concrete subclass and
 * stores it once. setFragment is abstract and is the way to hand over the fragment, and
 * getFragment reads back whatever is held.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public abstract class FragmentEmailCodeAuthorizationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button back;

  /**
   * This is the editable field inside the otpCode TextInputLayout's family of Material widgets. It
   * is typed as TextInputEditText, so no cast is needed to use it.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText code;

  @NonNull
  public final android.widget.TextView countdown;

  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.Button next;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout otpCode;

  @NonNull
  public final android.widget.Button resend;

  @NonNull
  public final android.widget.TextView signIn;

  @Bindable
  protected com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationCodeFragment mFragment;

  protected FragmentEmailCodeAuthorizationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button back,
      com.google.android.material.textfield.TextInputEditText code,
      android.widget.TextView countdown,
      android.widget.TextView description,
      android.widget.Button next,
      com.google.android.material.textfield.TextInputLayout otpCode,
      android.widget.Button resend,
      android.widget.TextView signIn) {
    // The super call must come first. Each view reference is then stored exactly once, and because
    // the fields are final they cannot be replaced afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.code = code;
    this.countdown = countdown;
    this.description = description;
    this.next = next;
    this.otpCode = otpCode;
    this.resend = resend;
    this.signIn = signIn;
  }

  /**
   * The concrete binding supplies the body. The annotation allows null.
   */
  public abstract void setFragment(@Nullable com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationCodeFragment fragment);

  @Nullable
  public com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationCodeFragment getFragment() {
    // This returns the field as it stands, with no lookup. It is null if nothing has assigned it.
    return mFragment;
  }

  @NonNull
  public static FragmentEmailCodeAuthorizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller adds the
    // view.
    return ViewDataBinding.<FragmentEmailCodeAuthorizationBinding>inflateInternal(inflater, R.layout.fragment_email_code_authorization, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEmailCodeAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent without attaching, so the returned root view must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailCodeAuthorizationBinding bind(@NonNull View view) {
    // The view must be the root of a hierarchy inflated from this layout, since the result is cast
    // to this type.
    return (FragmentEmailCodeAuthorizationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_email_code_authorization);
  }
}
