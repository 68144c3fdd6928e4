/*
 * Gives typed access to the back and support buttons and to the description and signIn text views
 * of fragment_auth_error_simple. It carries an AuthErrorFragment as its one bindable variable. The
 * subclass implements setFragment; getFragment returns whatever was last stored, or null before
 * any call.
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

public abstract class FragmentAuthErrorSimpleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button back;

  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.TextView signIn;

  @NonNull
  public final android.widget.Button support;

  @Bindable
  protected com.belvofen.webtv.client.simple.ui.fragment.auth.AuthErrorFragment mFragment;

  /**
   * Stores the four views passed by the subclass. They are final and never change for the life of
   * the binding.
   */
  protected FragmentAuthErrorSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button back,
      android.widget.TextView description,
      android.widget.TextView signIn,
      android.widget.Button support) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.description = description;
    this.signIn = signIn;
    this.support = support;
  }

  public abstract void setFragment(@Nullable com.belvofen.webtv.client.simple.ui.fragment.auth.AuthErrorFragment fragment);

  @Nullable
  public com.belvofen.webtv.client.simple.ui.fragment.auth.AuthErrorFragment getFragment() {
    return mFragment;
  }

  /**
   * Inflates fragment_auth_error_simple through ViewDataBinding with the default component.
   */
  @NonNull
  public static FragmentAuthErrorSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentAuthErrorSimpleBinding>inflateInternal(inflater, R.layout.fragment_auth_error_simple, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, leaving the view unattached.
   */
  @NonNull
  public static FragmentAuthErrorSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds a view that must already be the root of fragment_auth_error_simple.
   */
  @NonNull
  public static FragmentAuthErrorSimpleBinding bind(@NonNull View view) {
    return (FragmentAuthErrorSimpleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_auth_error_simple);
  }
}
