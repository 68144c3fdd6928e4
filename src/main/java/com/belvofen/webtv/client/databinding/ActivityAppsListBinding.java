/*
 * Gives typed access to the views of the activity_apps_list layout. Each public final field holds
 * one view, handed in once through the constructor, so callers skip findViewById. The inflate
 * methods build the layout from R.layout.activity_apps_list through
 * ViewDataBinding.inflateInternal. The bind method wraps a view of that layout that is already
 * inflated. Both paths use the default binding component from DataBindingUtil. The class is
 * abstract, so the working instance comes back from inflateInternal or bind.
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

public abstract class ActivityAppsListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.leanback.widget.VerticalGridView apps;

  @NonNull
  public final com.github.mmin18.widget.RealtimeBlurView blur;

  @NonNull
  public final android.widget.TextClock date;

  @NonNull
  public final android.widget.LinearLayout download;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView downloadingLabel;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideEnd;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideEndSmall;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideStart;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideStartSmall;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideTop;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideTopSmall;

  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final android.widget.TextClock time;

  protected ActivityAppsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.leanback.widget.VerticalGridView apps,
      com.github.mmin18.widget.RealtimeBlurView blur,
      android.widget.TextClock date,
      android.widget.LinearLayout download,
      com.belvofen.webtv.client.SubpixelTextView downloadingLabel,
      androidx.constraintlayout.widget.Guideline guideEnd,
      androidx.constraintlayout.widget.Guideline guideEndSmall,
      androidx.constraintlayout.widget.Guideline guideStart,
      androidx.constraintlayout.widget.Guideline guideStartSmall,
      androidx.constraintlayout.widget.Guideline guideTop,
      androidx.constraintlayout.widget.Guideline guideTopSmall,
      android.widget.ProgressBar progress,
      android.widget.TextClock time) {
    // Hands the binding component, the root view and the count of observed local fields to
    // ViewDataBinding before storing the views.
    super(_bindingComponent, _root, _localFieldCount);
    this.apps = apps;
    this.blur = blur;
    this.date = date;
    this.download = download;
    this.downloadingLabel = downloadingLabel;
    this.guideEnd = guideEnd;
    this.guideEndSmall = guideEndSmall;
    this.guideStart = guideStart;
    this.guideStartSmall = guideStartSmall;
    this.guideTop = guideTop;
    this.guideTopSmall = guideTopSmall;
    this.progress = progress;
    this.time = time;
  }

  @NonNull
  public static ActivityAppsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself; with true, the view is added to root.
    return ViewDataBinding.<ActivityAppsListBinding>inflateInternal(inflater, R.layout.activity_apps_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAppsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the layout is inflated on its own without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppsListBinding bind(@NonNull View view) {
    // Expects a view inflated from activity_apps_list. The cast narrows the ViewDataBinding
    // returned by bind to this type.
    return (ActivityAppsListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_apps_list);
  }
}
