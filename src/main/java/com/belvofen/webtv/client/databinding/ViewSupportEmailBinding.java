/*
 * Binds the support-email layout, exposing its LinearLayout root and the email text view. The
 * inflate overloads inflate the layout and call bind, which can also wrap a view inflated
 * elsewhere. bind returns the binding once email is found under the root, and throws otherwise.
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

public final class ViewSupportEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView email;

  private ViewSupportEmailBinding(@NonNull LinearLayout rootView, @NonNull TextView email) {
    this.rootView = rootView;
    this.email = email;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSupportEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSupportEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root its layout parameters. The root is attached
    // explicitly afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_support_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSupportEmailBinding bind(@NonNull View rootView) {
    // Finds each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      TextView email = ViewBindings.findChildViewById(rootView, ott.i7.mw.client.tv.R.id.email);
      if (email == null) {
        id = ott.i7.mw.client.tv.R.id.email;
        break missingId;
      }
      // The root is cast to LinearLayout directly; a different top view type fails with
      // ClassCastException.
      return new ViewSupportEmailBinding((LinearLayout) rootView, email);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
