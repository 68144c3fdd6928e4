/*
 * Gives typed access to the views of the product activation success layout: a FrameLayout root and
 * one GifImageView child. The two inflate overloads inflate that layout and pass the result to
 * bind, and bind can also wrap a view tree built elsewhere. bind is the only path to an instance,
 * so a binding exists only when the child was found.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentProductActivationSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout actionFragment;

  @NonNull
  public final GifImageView gifView;

  private FragmentProductActivationSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actionFragment, @NonNull GifImageView gifView) {
    this.rootView = rootView;
    // Both this field and rootView refer to the same FrameLayout, because bind passes the root
    // view for each.
    this.actionFragment = actionFragment;
    this.gifView = gifView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductActivationSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductActivationSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_activation_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductActivationSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    FrameLayout actionFragment = (FrameLayout) rootView;

    // The root has already been cast to FrameLayout at this point, so a root of another type
    // throws ClassCastException before the GifImageView is even looked up.
    int id;
    missingId: {
      id = ott.i7.mw.client.tv.R.id.gifView;
      GifImageView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      return new FragmentProductActivationSuccessBinding((FrameLayout) rootView, actionFragment,
          gifView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
