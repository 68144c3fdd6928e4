/*
 * Declares the data-binding class for tutorial_playback_footer_view, exposing its progress SeekBar
 * as a public final field and holding one bindable TutorialPlaybackFragment. Callers get an
 * instance from inflate or bind, which both go through the default binding component. The concrete
 * subclass implements setFragment, and getFragment returns whatever that implementation stored in
 * mFragment.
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

public abstract class TutorialPlaybackFooterViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.SeekBar progress;

  @Bindable
  protected com.belvofen.webtv.client.ellas.ui.fragment.TutorialPlaybackFragment mFragment;

  protected TutorialPlaybackFooterViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.SeekBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once from the view lookup done by the subclass constructor, so progress refers to
    // the same SeekBar for the binding's whole lifetime.
    this.progress = progress;
  }

  public abstract void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.TutorialPlaybackFragment fragment);

  @Nullable
  public com.belvofen.webtv.client.ellas.ui.fragment.TutorialPlaybackFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static TutorialPlaybackFooterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<TutorialPlaybackFooterViewBinding>inflateInternal(inflater, R.layout.tutorial_playback_footer_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TutorialPlaybackFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPlaybackFooterViewBinding bind(@NonNull View view) {
    return (TutorialPlaybackFooterViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tutorial_playback_footer_view);
  }
}
