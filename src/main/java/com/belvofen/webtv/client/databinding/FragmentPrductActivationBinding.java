/*
 * Holds typed references to the fragment_prduct_activation layout: activate and back buttons and a
 * code input. The inflate overloads build the tree and pass its root to bind. bind looks up the
 * three children by id and throws, naming the first one absent. The root MultiStateView also
 * serves as loadingView.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;
import com.kennyc.view.MultiStateView;

public final class FragmentPrductActivationBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final Button activate;

  @NonNull
  public final Button back;

  @NonNull
  public final EditTextCompat code;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final MultiStateView loadingView;

  private FragmentPrductActivationBinding(@NonNull MultiStateView rootView,
      @NonNull Button activate, @NonNull Button back, @NonNull EditTextCompat code,
      @NonNull MultiStateView loadingView) {
    this.rootView = rootView;
    this.activate = activate;
    this.back = back;
    this.code = code;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrductActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrductActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. parent, when present, only shapes the layout params, and the
    // attach happens next.
    View root = inflater.inflate(R.layout.fragment_prduct_activation, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrductActivationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activate;
      Button activate = ViewBindings.findChildViewById(rootView, id);
      if (activate == null) {
        break missingId;
      }

      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.code;
      EditTextCompat code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, so it cannot be reported missing. A root of
      // another type throws ClassCastException.
      MultiStateView loadingView = (MultiStateView) rootView;

      return new FragmentPrductActivationBinding((MultiStateView) rootView, activate, back, code,
          loadingView);
    }
    // Reports the first id that failed. With activate present and back absent, the message names
    // back and code is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
