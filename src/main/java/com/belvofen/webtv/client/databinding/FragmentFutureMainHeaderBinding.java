/*
 * Declares the typed handle for the header layout: the name text view, the accountDetails and
 * switchProfile buttons, and a bindable LiveData of the profile. Subclasses supply setProfile. The
 * inflate overloads build a fresh fragment_future_main_header view tree and bind wraps one already
 * inflated, both through the default binding component.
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

public abstract class FragmentFutureMainHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final com.google.android.material.button.MaterialButton accountDetails;

  @NonNull
  public final com.google.android.material.button.MaterialButton switchProfile;

  /**
   * Holds whatever setProfile last stored; getProfile returns it unchanged, and it may be null.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.database.entity.Profile> mProfile;

  /**
   * Views arrive in accountDetails, switchProfile, name order, so a subclass must cast its array
   * slots in that sequence.
   */
  protected FragmentFutureMainHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton accountDetails,
      com.google.android.material.button.MaterialButton switchProfile,
      android.widget.TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.accountDetails = accountDetails;
    this.switchProfile = switchProfile;
  }

  /**
   * In FragmentFutureMainHeaderBindingImpl this only stores the value; setVariable with id 19 also
   * routes here.
   */
  public abstract void setProfile(@Nullable androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.database.entity.Profile> profile);

  @Nullable
  public androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.database.entity.Profile> getProfile() {
    return mProfile;
  }

  @NonNull
  public static FragmentFutureMainHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return ViewDataBinding.<FragmentFutureMainHeaderBinding>inflateInternal(inflater, R.layout.fragment_future_main_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFutureMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place the returned root view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureMainHeaderBinding bind(@NonNull View view) {
    // Wraps an already inflated view; the cast holds only if the view came from
    // fragment_future_main_header.
    return (FragmentFutureMainHeaderBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_future_main_header);
  }
}
