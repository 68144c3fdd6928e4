/*
 * Base data binding for the future_row_presenter layout that exposes its HorizontalGridView as
 * row, plus two bindable values: a title and a RecyclerViewAdapter. Setters are abstract, and
 * getters return the protected fields as they stand. This class never writes those fields, so they
 * read null until a subclass does.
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

public abstract class FutureRowPresenterBinding extends ViewDataBinding {
  @NonNull
  public final androidx.leanback.widget.HorizontalGridView row;

  /**
   * The CharSequence is held as given, and getTitle returns the same reference.
   */
  @Bindable
  protected java.lang.CharSequence mTitle;

  @Bindable
  protected com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter mAdapter;

  protected FutureRowPresenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.leanback.widget.HorizontalGridView row) {
    super(_bindingComponent, _root, _localFieldCount);
    this.row = row;
  }

  public abstract void setTitle(@Nullable java.lang.CharSequence title);

  @Nullable
  public java.lang.CharSequence getTitle() {
    return mTitle;
  }

  public abstract void setAdapter(@Nullable com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter adapter);

  @Nullable
  public com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FutureRowPresenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates future_row_presenter with the library's default binding component,
    // attaching to root only when attachToRoot is true, and returns the binding for the new root
    // view.
    return ViewDataBinding.<FutureRowPresenterBinding>inflateInternal(inflater, R.layout.future_row_presenter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FutureRowPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FutureRowPresenterBinding bind(@NonNull View view) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (FutureRowPresenterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.future_row_presenter);
  }
}
