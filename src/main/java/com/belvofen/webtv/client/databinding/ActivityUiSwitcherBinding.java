/*
 * Gives typed access to the views of the activity_ui_switcher layout and holds one bindable
 * activity variable. The static inflate and bind methods create or attach an instance through
 * ViewDataBinding, which resolves the concrete subclass for that layout. The constructor then
 * receives each view, already looked up, and keeps it in a final field. Callers set the activity
 * with setActivity, whose body lives in the subclass, and read it back with getActivity.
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

public abstract class ActivityUiSwitcherBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button back;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrier;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideLine;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView logo;

  @NonNull
  public final android.widget.Button next;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView options;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView subTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView subTitle2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView title;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView title2;

  @NonNull
  public final android.widget.TextSwitcher uiDescription;

  @NonNull
  public final android.widget.ImageSwitcher uiLogo;

  @NonNull
  public final android.widget.TextSwitcher uiTitle;

  /**
   * Holds the activity passed to setActivity. It stays null until that call, so getActivity
   * returns null before then.
   */
  @Bindable
  protected com.belvofen.webtv.client.UISelectorActivity mActivity;

  /**
   * Only a subclass calls this, passing the views it found in the inflated hierarchy. The order of
   * the parameters must match the order in which that subclass supplies them, or views land in the
   * wrong fields.
   */
  protected ActivityUiSwitcherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button back,
      androidx.constraintlayout.widget.Barrier barrier,
      androidx.constraintlayout.widget.Guideline guideLine,
      androidx.appcompat.widget.AppCompatImageView logo,
      android.widget.Button next,
      androidx.recyclerview.widget.RecyclerView options,
      androidx.appcompat.widget.AppCompatTextView subTitle,
      androidx.appcompat.widget.AppCompatTextView subTitle2,
      androidx.appcompat.widget.AppCompatTextView title,
      androidx.appcompat.widget.AppCompatTextView title2,
      android.widget.TextSwitcher uiDescription,
      android.widget.ImageSwitcher uiLogo,
      android.widget.TextSwitcher uiTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.barrier = barrier;
    this.guideLine = guideLine;
    this.logo = logo;
    this.next = next;
    this.options = options;
    this.subTitle = subTitle;
    this.subTitle2 = subTitle2;
    this.title = title;
    this.title2 = title2;
    this.uiDescription = uiDescription;
    this.uiLogo = uiLogo;
    this.uiTitle = uiTitle;
  }

  public abstract void setActivity(@Nullable com.belvofen.webtv.client.UISelectorActivity activity);

  @Nullable
  public com.belvofen.webtv.client.UISelectorActivity getActivity() {
    return mActivity;
  }

  /**
   * Inflates activity_ui_switcher with the default binding component. When attachToRoot is true
   * the inflated view is added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityUiSwitcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityUiSwitcherBinding>inflateInternal(inflater, R.layout.activity_ui_switcher, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root view is not attached and gets no layout parameters from
   * a container.
   */
  @NonNull
  public static ActivityUiSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view that is already inflated. The view must be the root of activity_ui_switcher,
   * since that layout id is passed along with it.
   */
  @NonNull
  public static ActivityUiSwitcherBinding bind(@NonNull View view) {
    return (ActivityUiSwitcherBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ui_switcher);
  }
}
