/*
 * Base data binding for the item_ellas_tv_show_details_section layout with no named views and two
 * bindable values: a TvShowSeason item and a TvShowDetailsViewModel. Setters are abstract, and
 * getters return the protected fields as they stand. This class never writes them, so both read
 * null until a subclass does. The static inflate and bind methods pass this layout id and the
 * library's default binding component.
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

public abstract class ItemEllasTvShowDetailsSectionBinding extends ViewDataBinding {
  @Bindable
  protected com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason mItem;

  /**
   * Holds the view model reference as given, and getViewModel hands back that same object.
   */
  @Bindable
  protected com.belvofen.webtv.client.ellas.viewmodel.show.TvShowDetailsViewModel mViewModel;

  protected ItemEllasTvShowDetailsSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason item);

  @Nullable
  public com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason getItem() {
    return mItem;
  }

  public abstract void setViewModel(@Nullable com.belvofen.webtv.client.ellas.viewmodel.show.TvShowDetailsViewModel viewModel);

  @Nullable
  public com.belvofen.webtv.client.ellas.viewmodel.show.TvShowDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemEllasTvShowDetailsSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates item_ellas_tv_show_details_section and attaches it to root only when attachToRoot
    // is true, and root may be null.
    return ViewDataBinding.<ItemEllasTvShowDetailsSectionBinding>inflateInternal(inflater, R.layout.item_ellas_tv_show_details_section, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEllasTvShowDetailsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEllasTvShowDetailsSectionBinding bind(@NonNull View view) {
    // The library builds the binding for the given view, and the result is cast to this type.
    return (ItemEllasTvShowDetailsSectionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_ellas_tv_show_details_section);
  }
}
