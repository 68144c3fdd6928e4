/*
 * Abstract data binding for view_tv_show_playback_finishing_ellas, a screen with a player, a
 * poster, next-episode images, a recommendations list, three text views and a back button,
 * positioned with ConstraintLayout barriers and guidelines. It exposes thirteen views with ids as
 * public final fields and two bindable variables: an expanded flag and the next TvShowEpisode. The
 * setters are abstract, so storing a value and scheduling a rebind is left to a subclass. The
 * getters return the stored fields, which are false and null until set. The inflate and bind
 * factories pass this layout's id to ViewDataBinding to obtain that subclass.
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

public abstract class ViewTvShowPlaybackFinishingEllasBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton back;

  /**
   * Barriers and guidelines are ConstraintLayout helpers with no visual content; they are exposed
   * here because they carry ids.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrier;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrier2;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideStart;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideTop;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView nextEpisode;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView playNextEpisode;

  @NonNull
  public final com.belvofen.webtv.client.PlayerView player;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView poster;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recommended;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView relatedTitle;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView season;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView title;

  /**
   * Starts as false and changes only through a subclass's setIsExpanded.
   */
  @Bindable
  protected boolean mIsExpanded;

  /**
   * Null until setNextEpisode runs, so getNextEpisode can return null.
   */
  @Bindable
  protected com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode mNextEpisode;

  /**
   * Parameters follow field order, sorted by id name; a subclass passes the views it located in
   * the inflated layout.
   */
  protected ViewTvShowPlaybackFinishingEllasBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton back,
      androidx.constraintlayout.widget.Barrier barrier,
      androidx.constraintlayout.widget.Barrier barrier2,
      androidx.constraintlayout.widget.Guideline guideStart,
      androidx.constraintlayout.widget.Guideline guideTop,
      androidx.appcompat.widget.AppCompatImageView nextEpisode,
      androidx.appcompat.widget.AppCompatImageView playNextEpisode,
      com.belvofen.webtv.client.PlayerView player,
      androidx.appcompat.widget.AppCompatImageView poster,
      androidx.recyclerview.widget.RecyclerView recommended,
      com.belvofen.webtv.client.SubpixelTextView relatedTitle,
      com.belvofen.webtv.client.SubpixelTextView season,
      com.belvofen.webtv.client.SubpixelTextView title) {
    // The base class is initialised before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.barrier = barrier;
    this.barrier2 = barrier2;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.nextEpisode = nextEpisode;
    this.playNextEpisode = playNextEpisode;
    this.player = player;
    this.poster = poster;
    this.recommended = recommended;
    this.relatedTitle = relatedTitle;
    this.season = season;
    this.title = title;
  }

  /**
   * The subclass decides how the flag reaches the views and when a rebind is requested.
   */
  public abstract void setIsExpanded(boolean isExpanded);

  public boolean getIsExpanded() {
    return mIsExpanded;
  }

  /**
   * Accepts null, which the subclass must handle when it binds the next-episode views.
   */
  public abstract void setNextEpisode(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode nextEpisode);

  @Nullable
  public com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode getNextEpisode() {
    return mNextEpisode;
  }

  @NonNull
  public static ViewTvShowPlaybackFinishingEllasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewTvShowPlaybackFinishingEllasBinding>inflateInternal(inflater, R.layout.view_tv_show_playback_finishing_ellas, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTvShowPlaybackFinishingEllasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTvShowPlaybackFinishingEllasBinding bind(@NonNull View view) {
    // The cast relies on the view having been inflated from this layout.
    return (ViewTvShowPlaybackFinishingEllasBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_tv_show_playback_finishing_ellas);
  }
}
