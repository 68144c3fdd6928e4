/*
 * View binding for view_navigation_info that exposes only its LinearLayout root and has no rebind
 * cycle. Both inflate overloads end in bind, which checks for null and wraps the root.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

/**
 * Binding for view_navigation_info, which has no views with ids besides its root.
 */
public final class ViewNavigationInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewNavigationInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view itself, so passing true for
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_navigation_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigationInfoBinding bind(@NonNull View rootView) {
    // The explicit check still runs, since Java callers can pass null despite @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new ViewNavigationInfoBinding((LinearLayout) rootView);
  }
}
