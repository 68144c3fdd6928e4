/*
 * Typed binding for fragment_future_main that exposes two child views, a FragmentContainerView and
 * a NavBar. The implementation constructor passes both in from the mapped view array, and they are
 * kept in final fields. Callers of inflate or bind can reach them directly without looking views
 * up.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public abstract class FragmentFutureMainBinding extends ViewDataBinding {
  /**
   * Filled from mapped slot 2, which the implementation's id table links to nav_host_fragment.
   */
  @NonNull
  public final androidx.fragment.app.FragmentContainerView navHostFragment;

  /**
   * Filled from mapped slot 1. The implementation's id table has no entry for it.
   */
  @NonNull
  public final com.belvofen.webtv.client.future.ui.veiw.NavBar sidebar;

  protected FragmentFutureMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.fragment.app.FragmentContainerView navHostFragment,
      com.belvofen.webtv.client.future.ui.veiw.NavBar sidebar) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both fields are final and set only here, so they point to the same views for the life of the
    // binding.
    this.navHostFragment = navHostFragment;
    this.sidebar = sidebar;
  }

  @NonNull
  public static FragmentFutureMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentFutureMainBinding>inflateInternal(inflater, R.layout.fragment_future_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFutureMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureMainBinding bind(@NonNull View view) {
    return (FragmentFutureMainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_future_main);
  }
}
