/*
 * Base data binding for the item_ui_type_selector layout with no named views and two bindable
 * values: a PreferencesRepository.UiType item and a LiveData holding a UiType as selectedItem.
 * Setters are abstract, and getters return the protected fields as they stand. This class never
 * writes them, so both read null until a subclass does. The static inflate and bind methods pass
 * this layout id and the library's default binding component.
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

public abstract class ItemUiTypeSelectorBinding extends ViewDataBinding {
  @Bindable
  protected com.belvofen.webtv.client.repository.PreferencesRepository.UiType mItem;

  /**
   * Holds the LiveData wrapper rather than a UiType, so its current value has to be read through
   * the LiveData and may differ from mItem.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType> mSelectedItem;

  protected ItemUiTypeSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable com.belvofen.webtv.client.repository.PreferencesRepository.UiType item);

  @Nullable
  public com.belvofen.webtv.client.repository.PreferencesRepository.UiType getItem() {
    return mItem;
  }

  public abstract void setSelectedItem(@Nullable androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType> selectedItem);

  @Nullable
  public androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType> getSelectedItem() {
    return mSelectedItem;
  }

  @NonNull
  public static ItemUiTypeSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates item_ui_type_selector and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ItemUiTypeSelectorBinding>inflateInternal(inflater, R.layout.item_ui_type_selector, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUiTypeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUiTypeSelectorBinding bind(@NonNull View view) {
    // The library builds the binding for the given view, and the result is cast to this type.
    return (ItemUiTypeSelectorBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_ui_type_selector);
  }
}
