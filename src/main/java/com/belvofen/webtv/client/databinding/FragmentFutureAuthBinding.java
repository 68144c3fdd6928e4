/*
 * Binds the fragment_future_auth layout. It exposes nine views: a ConstraintLayout Barrier, a logo
 * image, settings and support buttons, three text views, and two RecyclerView lists for sign-in
 * and sign-up methods. It also holds a bindable AuthFragment variable. The static inflate and bind
 * methods build the binding from the layout, and the constructor stores each view reference once.
 * setFragment is abstract, and getFragment reads back whatever fragment is held.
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

public abstract class FragmentFutureAuthBinding extends ViewDataBinding {
  /**
   * A Barrier is a virtual ConstraintLayout helper that positions other views and draws nothing
   * itself.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrier;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView logo;

  @NonNull
  public final com.google.android.material.button.MaterialButton settings;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView signInMethodTitle;

  /**
   * This list and signUpMethods are separate RecyclerViews, so each needs its own adapter.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView signInMethods;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView signUpMethodTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView signUpMethods;

  @NonNull
  public final com.google.android.material.button.MaterialButton support;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView title;

  /**
   * This data-binding variable stays null until something assigns the fragment.
   */
  @Bindable
  protected com.belvofen.webtv.client.future.ui.fragment.auth.AuthFragment mFragment;

  protected FragmentFutureAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Barrier barrier,
      androidx.appcompat.widget.AppCompatImageView logo,
      com.google.android.material.button.MaterialButton settings,
      com.belvofen.webtv.client.SubpixelTextView signInMethodTitle,
      androidx.recyclerview.widget.RecyclerView signInMethods,
      com.belvofen.webtv.client.SubpixelTextView signUpMethodTitle,
      androidx.recyclerview.widget.RecyclerView signUpMethods,
      com.google.android.material.button.MaterialButton support,
      com.belvofen.webtv.client.SubpixelTextView title) {
    // The super call has to run before any field is assigned. After that, each of the nine views
    // is stored once in a final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.logo = logo;
    this.settings = settings;
    this.signInMethodTitle = signInMethodTitle;
    this.signInMethods = signInMethods;
    this.signUpMethodTitle = signUpMethodTitle;
    this.signUpMethods = signUpMethods;
    this.support = support;
    this.title = title;
  }

  /**
   * The concrete binding provides the body. Null is allowed, as the annotation states.
   */
  public abstract void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.auth.AuthFragment fragment);

  @Nullable
  public com.belvofen.webtv.client.future.ui.fragment.auth.AuthFragment getFragment() {
    // This returns the held fragment directly, which is null if none has been set.
    return mFragment;
  }

  @NonNull
  public static FragmentFutureAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If attachToRoot is false, root only provides layout parameters and the caller adds the view
    // later.
    return ViewDataBinding.<FragmentFutureAuthBinding>inflateInternal(inflater, R.layout.fragment_future_auth, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFutureAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned view must be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureAuthBinding bind(@NonNull View view) {
    // The view must be the root of this layout's inflated hierarchy for the cast binding to match
    // it.
    return (FragmentFutureAuthBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_future_auth);
  }
}
