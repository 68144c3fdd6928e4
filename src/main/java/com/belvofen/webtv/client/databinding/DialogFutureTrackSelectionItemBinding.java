/*
 * Binds one item of the future track selection list. It holds a single MaterialButton plus three
 * bindable inputs: a LiveData of the selected language string, an ExoPlayer Format and an
 * ItemPresenter.ItemInfo. The setters are abstract, so the subclass decides how each value reaches
 * the button; the getters here only return the stored fields. Instances come from the static
 * inflate or bind methods.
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

public abstract class DialogFutureTrackSelectionItemBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton button;

  /**
   * Set through setSelectedLanguage. It is null until then, as are the other two inputs.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<java.lang.String> mSelectedLanguage;

  @Bindable
  protected com.google.android.exoplayer2.Format mFormat;

  @Bindable
  protected com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo mItemInfo;

  /**
   * The button is the only view the subclass hands over.
   */
  protected DialogFutureTrackSelectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setSelectedLanguage(@Nullable androidx.lifecycle.LiveData<java.lang.String> selectedLanguage);

  @Nullable
  public androidx.lifecycle.LiveData<java.lang.String> getSelectedLanguage() {
    return mSelectedLanguage;
  }

  public abstract void setFormat(@Nullable com.google.android.exoplayer2.Format format);

  @Nullable
  public com.google.android.exoplayer2.Format getFormat() {
    return mFormat;
  }

  public abstract void setItemInfo(@Nullable com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo itemInfo);

  @Nullable
  public com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo getItemInfo() {
    return mItemInfo;
  }

  /**
   * Inflates dialog_future_track_selection_item and attaches it to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static DialogFutureTrackSelectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogFutureTrackSelectionItemBinding>inflateInternal(inflater, R.layout.dialog_future_track_selection_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the item detached, with no parent.
   */
  @NonNull
  public static DialogFutureTrackSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps an existing view, which must be the root of dialog_future_track_selection_item.
   */
  @NonNull
  public static DialogFutureTrackSelectionItemBinding bind(@NonNull View view) {
    return (DialogFutureTrackSelectionItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_future_track_selection_item);
  }
}
