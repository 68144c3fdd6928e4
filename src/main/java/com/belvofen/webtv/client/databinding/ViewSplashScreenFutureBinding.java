/*
 * Abstract data binding for view_splash_screen_future that exposes four views with ids as public
 * final fields: two SubpixelTextViews, a logo image and a ProgressBar. It declares no variables,
 * so callers drive these views directly instead of through bound expressions. The constructor
 * stores the views a subclass has already located. The inflate and bind factories pass this
 * layout's id and the default component to ViewDataBinding to build that subclass.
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

public abstract class ViewSplashScreenFutureBinding extends ViewDataBinding {
  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView loading;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView logo;

  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView title;

  /**
   * Views arrive in the same order as the fields, sorted by id name: loading, logo, progress,
   * title.
   */
  protected ViewSplashScreenFutureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.belvofen.webtv.client.SubpixelTextView loading,
      androidx.appcompat.widget.AppCompatImageView logo,
      android.widget.ProgressBar progress,
      com.belvofen.webtv.client.SubpixelTextView title) {
    // The base class is set up before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.logo = logo;
    this.progress = progress;
    this.title = title;
  }

  @NonNull
  public static ViewSplashScreenFutureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewSplashScreenFutureBinding>inflateInternal(inflater, R.layout.view_splash_screen_future, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSplashScreenFutureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSplashScreenFutureBinding bind(@NonNull View view) {
    // The cast relies on the view having come from this layout.
    return (ViewSplashScreenFutureBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_splash_screen_future);
  }
}
