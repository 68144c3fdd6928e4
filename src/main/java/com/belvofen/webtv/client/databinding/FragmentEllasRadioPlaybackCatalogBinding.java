/*
 * Abstract binding for the fragment_ellas_radio_playback_catalog layout that exposes its
 * ViewPager2 as a field. The subclass finds the pager while mapping the tree and passes it to the
 * protected constructor, which stores it. The static factories inflate the layout or bind an
 * existing root, and the library supplies the concrete subclass.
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

public abstract class FragmentEllasRadioPlaybackCatalogBinding extends ViewDataBinding {
  /**
   * The pager with id viewPager in this layout, set once in the constructor; it is final and
   * marked non-null.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  protected FragmentEllasRadioPlaybackCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored after super so the field holds the view located by the subclass's mapping step.
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentEllasRadioPlaybackCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The library inflates the layout and builds the binding, which fills viewPager; attachToRoot
    // true also adds the root to the parent.
    return ViewDataBinding.<FragmentEllasRadioPlaybackCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_radio_playback_catalog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEllasRadioPlaybackCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEllasRadioPlaybackCatalogBinding bind(@NonNull View view) {
    // The view must be the root of this layout; the library picks the subclass from the layout id,
    // which makes the cast hold.
    return (FragmentEllasRadioPlaybackCatalogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ellas_radio_playback_catalog);
  }
}
