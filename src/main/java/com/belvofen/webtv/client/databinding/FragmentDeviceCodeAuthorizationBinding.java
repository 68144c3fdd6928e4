/*
 * Wraps the device code authorization layout in a holder with one typed field per required child
 * view, so callers skip repeated lookups. Both inflate methods end in bind, which can also take a
 * root inflated elsewhere. bind resolves each child by id and builds the holder, or throws naming
 * the first id it could not find. The root must be a LinearLayout, since bind casts it.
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
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class FragmentDeviceCodeAuthorizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final LinearLayout guidanceDescription;

  @NonNull
  public final ImageViewCompat qrCode;

  @NonNull
  public final TextView site;

  @NonNull
  public final TextView time;

  private FragmentDeviceCodeAuthorizationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView code, @NonNull LinearLayout guidanceDescription,
      @NonNull ImageViewCompat qrCode, @NonNull TextView site, @NonNull TextView time) {
    this.rootView = rootView;
    this.code = code;
    this.guidanceDescription = guidanceDescription;
    this.qrCode = qrCode;
    this.site = site;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceCodeAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceCodeAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns the layout root rather than the parent. The
    // parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_device_code_authorization, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceCodeAuthorizationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the error code after it; only a complete set of
    // views reaches the return.
    missingId: {
      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.guidance_description;
      LinearLayout guidanceDescription = ViewBindings.findChildViewById(rootView, id);
      if (guidanceDescription == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageViewCompat qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.site;
      TextView site = ViewBindings.findChildViewById(rootView, id);
      if (site == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new FragmentDeviceCodeAuthorizationBinding((LinearLayout) rootView, code,
          guidanceDescription, qrCode, site, time);
    }
    // If, say, site is absent, code, guidanceDescription and qrCode were already found, and the
    // message carries the full resource name of site's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
