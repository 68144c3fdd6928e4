/*
 * Wraps the programguide_item_time layout, whose root is a single TextView, as a view binding:
 * inflate creates the view and hands it to bind, which casts it and keeps it for getRoot.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

/**
 * Binding for programguide_item_time, which has no views with ids besides its root.
 */
public final class ProgramguideItemTimeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ProgramguideItemTimeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramguideItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideItemTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand afterwards, so parent still supplies layout
    // params while bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.programguide_item_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramguideItemTimeBinding bind(@NonNull View rootView) {
    // Turns a null view into a NullPointerException naming rootView; a root that is not a TextView
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProgramguideItemTimeBinding((TextView) rootView);
  }
}
