/*
 * Binds the simple security screen. inflate loads fragment_security_simple, and bind finds the
 * change-PIN row, the PG-level row and its summary text under the PersistentFocusWrapper root. It
 * keeps them as fields so callers can read them or attach listeners without their own lookups. A
 * missing child aborts binding with a NullPointerException naming the absent ID.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;

public final class FragmentSecuritySimpleBinding implements ViewBinding {
  @NonNull
  private final PersistentFocusWrapper rootView;

  @NonNull
  public final LinearLayout changePin;

  @NonNull
  public final LinearLayout pgLevel;

  @NonNull
  public final TextView pgLevelSummary;

  private FragmentSecuritySimpleBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull LinearLayout changePin, @NonNull LinearLayout pgLevel,
      @NonNull TextView pgLevelSummary) {
    this.rootView = rootView;
    this.changePin = changePin;
    this.pgLevel = pgLevel;
    this.pgLevelSummary = pgLevelSummary;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecuritySimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecuritySimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using the parent only for layout parameters, then adds the view by hand
    // when asked. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_security_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecuritySimpleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order changePin, pgLevel, pgLevelSummary. The first null breaks out with
    // id still set to that view's ID.
    missingId: {
      id = R.id.changePin;
      LinearLayout changePin = ViewBindings.findChildViewById(rootView, id);
      if (changePin == null) {
        break missingId;
      }

      id = R.id.pgLevel;
      LinearLayout pgLevel = ViewBindings.findChildViewById(rootView, id);
      if (pgLevel == null) {
        break missingId;
      }

      id = R.id.pgLevelSummary;
      TextView pgLevelSummary = ViewBindings.findChildViewById(rootView, id);
      if (pgLevelSummary == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a
      // PersistentFocusWrapper.
      return new FragmentSecuritySimpleBinding((PersistentFocusWrapper) rootView, changePin,
          pgLevel, pgLevelSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
