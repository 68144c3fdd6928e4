/*
 * Gives typed, non-null access to the ten required child views of the
 * fragment_log_in_on_other_devices layout, whose root is a PersistentFocusWrapper. inflate creates
 * the view tree and passes its root to bind. bind looks up the children one by one in the order of
 * the constructor's parameters, recording each id before its lookup, and stops at the first one
 * that is absent. On success it casts the root and builds the binding. On failure it throws a
 * NullPointerException carrying the missing view's resource name, so callers never see a partly
 * filled instance.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.google.android.material.button.MaterialButton;
import com.kennyc.view.MultiStateView;

/**
 * All view fields are public and final, so callers can change the views' state but never which
 * view a field points at.
 */
public final class FragmentLogInOnOtherDevicesBinding implements ViewBinding {
  @NonNull
  private final PersistentFocusWrapper rootView;

  @NonNull
  public final TextView codeExpiredMessage;

  @NonNull
  public final MaterialButton goBack;

  @NonNull
  public final LinearLayout instructions;

  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final CardView qr;

  @NonNull
  public final ImageViewCompat qrCode;

  @NonNull
  public final MaterialButton refresh;

  @NonNull
  public final TextView secondsLeft;

  @NonNull
  public final TextView title;

  private FragmentLogInOnOtherDevicesBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull TextView codeExpiredMessage, @NonNull MaterialButton goBack,
      @NonNull LinearLayout instructions, @NonNull MultiStateView loadingView,
      @NonNull AppCompatImageView logo, @NonNull CardView qr, @NonNull ImageViewCompat qrCode,
      @NonNull MaterialButton refresh, @NonNull TextView secondsLeft, @NonNull TextView title) {
    this.rootView = rootView;
    this.codeExpiredMessage = codeExpiredMessage;
    this.goBack = goBack;
    this.instructions = instructions;
    this.loadingView = loadingView;
    this.logo = logo;
    this.qr = qr;
    this.qrCode = qrCode;
    this.refresh = refresh;
    this.secondsLeft = secondsLeft;
    this.title = title;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    // Typed as PersistentFocusWrapper rather than View, so callers can use that class's methods on
    // the root without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentLogInOnOtherDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent to supply layout params; the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogInOnOtherDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added by addView
    // afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_log_in_on_other_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogInOnOtherDevicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves id at the failed lookup. For example, if codeExpiredMessage and goBack are
    // present but instructions is missing, the third break fires with id equal to
    // R.id.instructions, and the message names that view.
    missingId: {
      id = R.id.codeExpiredMessage;
      TextView codeExpiredMessage = ViewBindings.findChildViewById(rootView, id);
      if (codeExpiredMessage == null) {
        break missingId;
      }

      id = R.id.goBack;
      MaterialButton goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.instructions;
      LinearLayout instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.loadingView;
      MultiStateView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.qr;
      CardView qr = ViewBindings.findChildViewById(rootView, id);
      if (qr == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageViewCompat qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.refresh;
      MaterialButton refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.secondsLeft;
      TextView secondsLeft = ViewBindings.findChildViewById(rootView, id);
      if (secondsLeft == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast is deferred until every child lookup succeeded, so an unexpected root class
      // raises ClassCastException rather than the missing-view error.
      return new FragmentLogInOnOtherDevicesBinding((PersistentFocusWrapper) rootView,
          codeExpiredMessage, goBack, instructions, loadingView, logo, qr, qrCode, refresh,
          secondsLeft, title);
    }
    // Converts the recorded id into its resource name so the exception points at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
