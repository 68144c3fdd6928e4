/*
 * Binds the device authorization layout, rooted in a MultiStateView, to seven typed fields through
 * the same inflate-then-bind path. inflate builds the tree, and bind resolves six children by id
 * and reuses the root as loadingView. A missing child makes bind throw a NullPointerException
 * carrying that id's resource name; otherwise every field holds a non-null reference for the
 * binding's lifetime.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.kennyc.view.MultiStateView;

public final class FragmentDeviceAuthorizationBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final TextView code;

  /**
   * Same object as the private root; bind assigns the root to both rather than looking this view
   * up.
   */
  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final ImageViewCompat qrCode;

  @NonNull
  public final TextView siteUrl;

  @NonNull
  public final Button support;

  @NonNull
  public final TextView timeLeft;

  private FragmentDeviceAuthorizationBinding(@NonNull MultiStateView rootView, @NonNull Button back,
      @NonNull TextView code, @NonNull MultiStateView loadingView,
      @NonNull ImageViewCompat qrCode, @NonNull TextView siteUrl, @NonNull Button support,
      @NonNull TextView timeLeft) {
    this.rootView = rootView;
    this.back = back;
    this.code = code;
    this.loadingView = loadingView;
    this.qrCode = qrCode;
    this.siteUrl = siteUrl;
    this.support = support;
    this.timeLeft = timeLeft;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, is what bind receives; attaching
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceAuthorizationBinding bind(@NonNull View rootView) {
    int id;
    // Checks run back, code, qrCode, siteUrl, support, timeLeft; the first null one breaks out
    // with id still set to it, so a layout lacking both qrCode and timeLeft reports qrCode.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // Cast instead of looked up; a root of any other type throws ClassCastException here.
      MultiStateView loadingView = (MultiStateView) rootView;

      id = ott.i7.mw.client.tv.R.id.qrCode;
      ImageViewCompat qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.siteUrl;
      TextView siteUrl = ViewBindings.findChildViewById(rootView, id);
      if (siteUrl == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.support;
      Button support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.timeLeft;
      TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      return new FragmentDeviceAuthorizationBinding((MultiStateView) rootView, back, code,
          loadingView, qrCode, siteUrl, support, timeLeft);
    }
    // Reached only through a break; converts the failing id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
