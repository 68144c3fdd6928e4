/*
 * Binds the settings screen. inflate loads fragment_settings, and bind performs thirteen required
 * lookups under the RxFocusedFrameLayout root, covering entries such as about, myAccount,
 * security, subscriptions and support as well as the clock, dates row, logo, left panel and
 * container. The instructions child is itself passed to ViewNavigationInfoBinding.bind, so this
 * binding nests that one. Any missing child aborts with a NullPointerException naming its
 * resource.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.belvofen.webtv.client.simple.util.ui.view.RxFocusedFrameLayout;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final RxFocusedFrameLayout rootView;

  @NonNull
  public final TextViewCompat about;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final PersistentFocusWrapper focusWrapper;

  @NonNull
  public final TextViewCompat generalSettings;

  /**
   * A nested binding over the instructions subtree rather than a plain view; its own fields reach
   * that subtree's children.
   */
  @NonNull
  public final ViewNavigationInfoBinding instructions;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final TextViewCompat myAccount;

  /**
   * Same object that getRoot() returns, filled in bind by casting the root.
   */
  @NonNull
  public final RxFocusedFrameLayout root;

  @NonNull
  public final TextViewCompat security;

  @NonNull
  public final TextViewCompat subscriptions;

  @NonNull
  public final TextViewCompat support;

  private FragmentSettingsBinding(@NonNull RxFocusedFrameLayout rootView,
      @NonNull TextViewCompat about, @NonNull TextClock clock, @NonNull FrameLayout container,
      @NonNull LinearLayout dates, @NonNull PersistentFocusWrapper focusWrapper,
      @NonNull TextViewCompat generalSettings, @NonNull ViewNavigationInfoBinding instructions,
      @NonNull LinearLayout leftPanel, @NonNull ImageViewCompat logo,
      @NonNull TextViewCompat myAccount, @NonNull RxFocusedFrameLayout root,
      @NonNull TextViewCompat security, @NonNull TextViewCompat subscriptions,
      @NonNull TextViewCompat support) {
    this.rootView = rootView;
    this.about = about;
    this.clock = clock;
    this.container = container;
    this.dates = dates;
    this.focusWrapper = focusWrapper;
    this.generalSettings = generalSettings;
    this.instructions = instructions;
    this.leftPanel = leftPanel;
    this.logo = logo;
    this.myAccount = myAccount;
    this.root = root;
    this.security = security;
    this.subscriptions = subscriptions;
    this.support = support;
  }

  @Override
  @NonNull
  public RxFocusedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so the returned view is the layout root that bind needs. The parent, if any,
    // only provides layout parameters, and attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in alphabetical ID order, each setting id first. The first null skips to the
    // throw, so a layout missing both logo and support reports only logo.
    missingId: {
      id = R.id.about;
      TextViewCompat about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.clock;
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dates;
      LinearLayout dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.focusWrapper;
      PersistentFocusWrapper focusWrapper = ViewBindings.findChildViewById(rootView, id);
      if (focusWrapper == null) {
        break missingId;
      }

      id = R.id.generalSettings;
      TextViewCompat generalSettings = ViewBindings.findChildViewById(rootView, id);
      if (generalSettings == null) {
        break missingId;
      }

      id = R.id.instructions;
      // Looked up as a plain View; only its presence is checked here, and its inner views are left
      // to ViewNavigationInfoBinding.bind.
      View instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }
      ViewNavigationInfoBinding binding_instructions = ViewNavigationInfoBinding.bind(instructions);

      id = R.id.leftPanel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.myAccount;
      TextViewCompat myAccount = ViewBindings.findChildViewById(rootView, id);
      if (myAccount == null) {
        break missingId;
      }

      // The root is cast here for the public root field and throws ClassCastException if the
      // layout root is another type.
      RxFocusedFrameLayout root = (RxFocusedFrameLayout) rootView;

      id = R.id.security;
      TextViewCompat security = ViewBindings.findChildViewById(rootView, id);
      if (security == null) {
        break missingId;
      }

      id = R.id.subscriptions;
      TextViewCompat subscriptions = ViewBindings.findChildViewById(rootView, id);
      if (subscriptions == null) {
        break missingId;
      }

      id = R.id.support;
      TextViewCompat support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((RxFocusedFrameLayout) rootView, about, clock, container,
          dates, focusWrapper, generalSettings, binding_instructions, leftPanel, logo, myAccount,
          root, security, subscriptions, support);
    }
    // Turns the last attempted ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
