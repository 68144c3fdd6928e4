/*
 * Exposes typed entry points for the guide-footer layout. Each inflate overload funnels into
 * ViewDataBinding.inflateInternal with the default binding component, while bind wraps a view that
 * was already inflated from view_ellas_tv_guide_footer.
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

public abstract class ViewEllasTvGuideFooterBinding extends ViewDataBinding {
  protected ViewEllasTvGuideFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewEllasTvGuideFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewEllasTvGuideFooterBinding>inflateInternal(inflater, R.layout.view_ellas_tv_guide_footer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEllasTvGuideFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and no attach request, so the returned root is not yet in any
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasTvGuideFooterBinding bind(@NonNull View view) {
    // The result is cast to this type, which holds only when the view came from this layout.
    return (ViewEllasTvGuideFooterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_ellas_tv_guide_footer);
  }
}
