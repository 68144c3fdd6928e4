/*
 * Base data binding for the item_ellas_tv_show_details layout that exposes six of its views as
 * public final fields and two bindable values: a TvShowEpisode item and a LiveData of integer
 * progress. The six views are a GlowCardView, a Guideline, a LinearLayout, a ConstraintLayout and
 * two TextViews named showTitle and showDescription. Setters for the values are abstract, and
 * their getters return the protected fields, which this class never writes, so both read null
 * until a subclass does. The static inflate and bind methods use the library's default binding
 * component and this layout id.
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

public abstract class ItemEllasTvShowDetailsBinding extends ViewDataBinding {
  @NonNull
  public final com.belvofen.webtv.client.ellas.ui.view.GlowCardView cardView;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideStart;

  @NonNull
  public final android.widget.LinearLayout linearLayout;

  /**
   * Named rootView, but assigned from its own constructor argument, apart from the _root given to
   * the base class that getRoot returns.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.TextView showDescription;

  @NonNull
  public final android.widget.TextView showTitle;

  @Bindable
  protected com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode mItem;

  /**
   * Holds the LiveData object itself, so getProgress returns that same reference or null.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<java.lang.Integer> mProgress;

  protected ItemEllasTvShowDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.belvofen.webtv.client.ellas.ui.view.GlowCardView cardView,
      androidx.constraintlayout.widget.Guideline guideStart,
      android.widget.LinearLayout linearLayout,
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      android.widget.TextView showDescription,
      android.widget.TextView showTitle) {
    // The base class is set up first, and then each view argument is stored once in its final
    // field.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.guideStart = guideStart;
    this.linearLayout = linearLayout;
    this.rootView = rootView;
    this.showDescription = showDescription;
    this.showTitle = showTitle;
  }

  public abstract void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode item);

  @Nullable
  public com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode getItem() {
    return mItem;
  }

  public abstract void setProgress(@Nullable androidx.lifecycle.LiveData<java.lang.Integer> progress);

  @Nullable
  public androidx.lifecycle.LiveData<java.lang.Integer> getProgress() {
    return mProgress;
  }

  @NonNull
  public static ItemEllasTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates item_ellas_tv_show_details and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ItemEllasTvShowDetailsBinding>inflateInternal(inflater, R.layout.item_ellas_tv_show_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEllasTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEllasTvShowDetailsBinding bind(@NonNull View view) {
    return (ItemEllasTvShowDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_ellas_tv_show_details);
  }
}
