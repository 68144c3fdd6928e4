/*
 * Typed handle for the catalog page layout: two arrow images, an items RecyclerView, and two
 * bindable variables. These are the CatalogFragment that supplies presenters and the
 * PlaybackCatalogModel.Group whose title and items are shown. Subclasses implement setFragment and
 * setItem, and the getters return whatever was last set. inflate and bind create or wrap
 * fragment_future_playback_catalog views with the default binding component.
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

public abstract class FragmentFuturePlaybackCatalogBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView arrowDown;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView arrowUp;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView items;

  /**
   * Set through setFragment; FragmentFuturePlaybackCatalogBindingImpl builds the items adapter
   * from this fragment's presenters.
   */
  @Bindable
  protected com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment mFragment;

  /**
   * The group on show; its title, item list and default focus are applied on the next rebind.
   */
  @Bindable
  protected com.belvofen.webtv.client.future.ui.viewmodel.PlaybackCatalogModel.Group mItem;

  /**
   * Views arrive in arrowDown, arrowUp, items order, and a subclass must cast its array slots to
   * match.
   */
  protected FragmentFuturePlaybackCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView arrowDown,
      androidx.appcompat.widget.AppCompatImageView arrowUp,
      androidx.recyclerview.widget.RecyclerView items) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.items = items;
  }

  /**
   * In FragmentFuturePlaybackCatalogBindingImpl this raises flag 0x1 and schedules a rebind that
   * builds a new adapter.
   */
  public abstract void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment fragment);

  @Nullable
  public com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment getFragment() {
    return mFragment;
  }

  /**
   * In FragmentFuturePlaybackCatalogBindingImpl this raises flag 0x2, refreshing title and list
   * while keeping the current adapter.
   */
  public abstract void setItem(@Nullable com.belvofen.webtv.client.future.ui.viewmodel.PlaybackCatalogModel.Group item);

  @Nullable
  public com.belvofen.webtv.client.future.ui.viewmodel.PlaybackCatalogModel.Group getItem() {
    return mItem;
  }

  @NonNull
  public static FragmentFuturePlaybackCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentFuturePlaybackCatalogBinding>inflateInternal(inflater, R.layout.fragment_future_playback_catalog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFuturePlaybackCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless, unattached inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuturePlaybackCatalogBinding bind(@NonNull View view) {
    // The cast holds only for a view from fragment_future_playback_catalog.
    return (FragmentFuturePlaybackCatalogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_future_playback_catalog);
  }
}
