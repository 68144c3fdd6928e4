/*
 * Declares the binding for the view_future_section layout, driven by two variables: the Section
 * this view shows and a LiveData holding the currently selected Section. Abstract setters,
 * implemented in the concrete subclass, store both values, and the getters read them back so
 * layout expressions can use them.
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

public abstract class ViewFutureSectionBinding extends ViewDataBinding {
  /**
   * The shown section uses the raw Section type, while mSelectedSection is typed as
   * Section<Object>; the two need not share a type argument.
   */
  @Bindable
  protected com.belvofen.webtv.client.future.ui.Section mItem;

  /**
   * Holds a LiveData rather than a plain value, so observers can be told as the selection changes;
   * the setter accepts null.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.Section<java.lang.Object>> mSelectedSection;

  protected ViewFutureSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable com.belvofen.webtv.client.future.ui.Section item);

  @Nullable
  public com.belvofen.webtv.client.future.ui.Section getItem() {
    return mItem;
  }

  public abstract void setSelectedSection(@Nullable androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.Section<java.lang.Object>> selectedSection);

  @Nullable
  public androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.Section<java.lang.Object>> getSelectedSection() {
    return mSelectedSection;
  }

  @NonNull
  public static ViewFutureSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewFutureSectionBinding>inflateInternal(inflater, R.layout.view_future_section, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFutureSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFutureSectionBinding bind(@NonNull View view) {
    // Wraps an already inflated root of this layout.
    return (ViewFutureSectionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_future_section);
  }
}
