/*
 * Gives typed access to a radio channel row. The constructor fills four final view fields: logo
 * image, number, tags and title. A bindable RadioChannel supplies the values the layout shows.
 * Instances come from inflate with view_ellas_playback_category_radio_channel, or from bind on a
 * view built from it. setItem is left to a concrete subclass.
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

public abstract class ViewEllasPlaybackCategoryRadioChannelBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView logo;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView number;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView tags;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView title;

  /**
   * Null until a subclass stores a channel, and getItem returns it unchanged, so callers must
   * allow for null.
   */
  @Bindable
  protected com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel mItem;

  /**
   * Each view is assigned once to a final field. _localFieldCount goes to the base class
   * unchanged, which tracks that many observable fields.
   */
  protected ViewEllasPlaybackCategoryRadioChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView logo,
      com.belvofen.webtv.client.SubpixelTextView number,
      com.belvofen.webtv.client.SubpixelTextView tags,
      com.belvofen.webtv.client.SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.number = number;
    this.tags = tags;
    this.title = title;
  }

  public abstract void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel item);

  @Nullable
  public com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel getItem() {
    return mItem;
  }

  /**
   * attachToRoot true adds the row to root. False leaves it detached and takes only layout
   * parameters from root when root is not null.
   */
  @NonNull
  public static ViewEllasPlaybackCategoryRadioChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewEllasPlaybackCategoryRadioChannelBinding>inflateInternal(inflater, R.layout.view_ellas_playback_category_radio_channel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as inflate(inflater, null, false), with no parent layout parameters applied.
   */
  @NonNull
  public static ViewEllasPlaybackCategoryRadioChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The cast is valid only for a view built from view_ellas_playback_category_radio_channel.
   */
  @NonNull
  public static ViewEllasPlaybackCategoryRadioChannelBinding bind(@NonNull View view) {
    return (ViewEllasPlaybackCategoryRadioChannelBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_ellas_playback_category_radio_channel);
  }
}
