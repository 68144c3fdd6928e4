/*
 * Declares the data-binding holder for the auth screen layout: five typed child views, plus a
 * bindable AuthFragment slot whose setter an implementing subclass supplies. All the static
 * factories defer to ViewDataBinding, either inflating the layout by id or binding an existing
 * view. The overloads without a component argument fill in DataBindingUtil's default component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.auth.AuthFragment;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentEllasAuthBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final RecyclerView options;

  @NonNull
  public final PersistentFocusWrapper optionsContainer;

  @NonNull
  public final MaterialButton switchMode;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Nothing here assigns this field; getFragment returns whatever a subclass stored in it, or null
   * before that.
   */
  @Bindable
  protected AuthFragment mFragment;

  protected FragmentEllasAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView logo, RecyclerView options, PersistentFocusWrapper optionsContainer,
      MaterialButton switchMode, SubpixelTextView title) {
    // The base class gets the component, root and local field count before the child views are
    // stored; the views arrive already resolved.
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.options = options;
    this.optionsContainer = optionsContainer;
    this.switchMode = switchMode;
    this.title = title;
  }

  public abstract void setFragment(@Nullable AuthFragment fragment);

  @Nullable
  public AuthFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads differ only in supplying the default component; the deprecated
    // ones let a caller pass its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasAuthBinding>inflateInternal(inflater, R.layout.fragment_ellas_auth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root itself.
    return ViewDataBinding.<FragmentEllasAuthBinding>inflateInternal(inflater, R.layout.fragment_ellas_auth, null, false, component);
  }

  @NonNull
  public static FragmentEllasAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, hence the cast to this type.
    return (FragmentEllasAuthBinding)bind(component, view, R.layout.fragment_ellas_auth);
  }
}
