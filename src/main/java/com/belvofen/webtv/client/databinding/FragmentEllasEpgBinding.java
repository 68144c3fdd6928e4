/*
 * Gives typed access to the views of fragment_ellas_epg: leanback grids for channels and programs,
 * a horizontal grid and a LinearLayout for dates, three arrow images, a go-to-channels button and
 * a PlayerView. The single bindable variable is an EPGFragment, set through the abstract
 * setFragment and returned by getFragment. Instances are created by the static inflate methods, or
 * attached to an existing view with bind, both routed through ViewDataBinding.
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

public abstract class FragmentEllasEpgBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView arrowDownChannels;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView arrowDownPrograms;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView arrowUpChannels;

  @NonNull
  public final androidx.leanback.widget.VerticalGridView channels;

  @NonNull
  public final android.widget.LinearLayout dates;

  @NonNull
  public final androidx.leanback.widget.HorizontalGridView datesList;

  @NonNull
  public final com.google.android.material.button.MaterialButton goToChannels;

  @NonNull
  public final com.belvofen.webtv.client.PlayerView player;

  @NonNull
  public final androidx.leanback.widget.VerticalGridView programs;

  /**
   * Null until setFragment runs; getFragment simply returns it.
   */
  @Bindable
  protected com.belvofen.webtv.client.ellas.ui.fragment.EPGFragment mFragment;

  /**
   * Called by the subclass with the nine views in this order. _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected FragmentEllasEpgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView arrowDownChannels,
      androidx.appcompat.widget.AppCompatImageView arrowDownPrograms,
      androidx.appcompat.widget.AppCompatImageView arrowUpChannels,
      androidx.leanback.widget.VerticalGridView channels,
      android.widget.LinearLayout dates,
      androidx.leanback.widget.HorizontalGridView datesList,
      com.google.android.material.button.MaterialButton goToChannels,
      com.belvofen.webtv.client.PlayerView player,
      androidx.leanback.widget.VerticalGridView programs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowDownChannels = arrowDownChannels;
    this.arrowDownPrograms = arrowDownPrograms;
    this.arrowUpChannels = arrowUpChannels;
    this.channels = channels;
    this.dates = dates;
    this.datesList = datesList;
    this.goToChannels = goToChannels;
    this.player = player;
    this.programs = programs;
  }

  public abstract void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.EPGFragment fragment);

  @Nullable
  public com.belvofen.webtv.client.ellas.ui.fragment.EPGFragment getFragment() {
    return mFragment;
  }

  /**
   * Inflates fragment_ellas_epg. With attachToRoot false, the view is returned unattached and root
   * only shapes its layout parameters.
   */
  @NonNull
  public static FragmentEllasEpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentEllasEpgBinding>inflateInternal(inflater, R.layout.fragment_ellas_epg, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without any parent, so no layout parameters come from a container.
   */
  @NonNull
  public static FragmentEllasEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding for a view already inflated as the root of fragment_ellas_epg.
   */
  @NonNull
  public static FragmentEllasEpgBinding bind(@NonNull View view) {
    return (FragmentEllasEpgBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ellas_epg);
  }
}
