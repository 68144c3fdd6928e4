/*
 * Base data binding for the item_ellas_tv_show_episode layout that exposes its GlowCardView as
 * cardView, plus three bindable values: a TvShowEpisode item, a displayTvShowName flag and a
 * LiveData of integer watched progress. Setters are abstract, and getters return the protected
 * fields as they stand. This class never writes them, so item and watchedProgress read null and
 * the flag reads false until a subclass writes them. Instances come from the static inflate and
 * bind methods, which use the library's default binding component.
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

public abstract class ItemEllasTvShowEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final com.belvofen.webtv.client.ellas.ui.view.GlowCardView cardView;

  @Bindable
  protected com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode mItem;

  /**
   * A primitive boolean, so it has no null state and reads false when never assigned.
   */
  @Bindable
  protected boolean mDisplayTvShowName;

  /**
   * Holds the LiveData object itself, not an integer, and getWatchedProgress returns that
   * reference.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<java.lang.Integer> mWatchedProgress;

  protected ItemEllasTvShowEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.belvofen.webtv.client.ellas.ui.view.GlowCardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  public abstract void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode item);

  @Nullable
  public com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode getItem() {
    return mItem;
  }

  public abstract void setDisplayTvShowName(boolean displayTvShowName);

  public boolean getDisplayTvShowName() {
    return mDisplayTvShowName;
  }

  public abstract void setWatchedProgress(@Nullable androidx.lifecycle.LiveData<java.lang.Integer> watchedProgress);

  @Nullable
  public androidx.lifecycle.LiveData<java.lang.Integer> getWatchedProgress() {
    return mWatchedProgress;
  }

  @NonNull
  public static ItemEllasTvShowEpisodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemEllasTvShowEpisodeBinding>inflateInternal(inflater, R.layout.item_ellas_tv_show_episode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEllasTvShowEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEllasTvShowEpisodeBinding bind(@NonNull View view) {
    return (ItemEllasTvShowEpisodeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_ellas_tv_show_episode);
  }
}
