/*
 * Declares the binding for the view_future_promo layout. The layout carries no data variables and
 * only exposes its image and title views as public fields, which callers fill directly. The static
 * methods inflate the layout or wrap an already inflated root view, and the concrete subclass
 * passes the two views to the constructor.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public abstract class ViewFuturePromoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView title;

  /**
   * The views arrive already resolved, so the final fields are set once here and never change.
   */
  protected ViewFuturePromoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView image,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
  }

  @NonNull
  public static ViewFuturePromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewFuturePromoBinding>inflateInternal(inflater, R.layout.view_future_promo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFuturePromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFuturePromoBinding bind(@NonNull View view) {
    return (ViewFuturePromoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_future_promo);
  }
}
