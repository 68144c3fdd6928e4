package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.PinCodeDigitView;

/**
 * The type Activity pin code input binding.
 */
public final class ActivityPinCodeInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The Cancel.
   */
@NonNull
  public final Button cancel;

  /**
   * The Digit 1.
   */
@NonNull
  public final PinCodeDigitView digit1;

  /**
   * The Digit 2.
   */
@NonNull
  public final PinCodeDigitView digit2;

  /**
   * The Digit 3.
   */
@NonNull
  public final PinCodeDigitView digit3;

  /**
   * The Digit 4.
   */
@NonNull
  public final PinCodeDigitView digit4;

  /**
   * The Digits.
   */
@NonNull
  public final LinearLayout digits;

  /**
   * The Done.
   */
@NonNull
  public final Button done;

  /**
   * The Pin sub title.
   */
@NonNull
  public final SubpixelTextView pinSubTitle;

  /**
   * The Pin title.
   */
@NonNull
  public final SubpixelTextView pinTitle;

  private ActivityPinCodeInputBinding(@NonNull FrameLayout rootView, @NonNull Button cancel,
      @NonNull PinCodeDigitView digit1, @NonNull PinCodeDigitView digit2,
      @NonNull PinCodeDigitView digit3, @NonNull PinCodeDigitView digit4,
      @NonNull LinearLayout digits, @NonNull Button done, @NonNull SubpixelTextView pinSubTitle,
      @NonNull SubpixelTextView pinTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digits = digits;
    this.done = done;
    this.pinSubTitle = pinSubTitle;
    this.pinTitle = pinTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity pin code input binding.
   *
   * @param inflater the inflater
   * @return the activity pin code input binding
   */
  @NonNull
  public static ActivityPinCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity pin code input binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the activity pin code input binding
   */
  @NonNull
  public static ActivityPinCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so bind receives the layout root. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_pin_code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity pin code input binding.
   *
   * @param rootView the root view
   * @return the activity pin code input binding
   */
  @NonNull
  public static ActivityPinCodeInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every view is required, including all four digit views and their container. One absent view
    // fails the whole bind.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The digits are checked in order 1 to 4, so the lowest missing digit is the one reported.
      id = ott.i7.mw.client.tv.R.id.digit1;
      PinCodeDigitView digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.digit2;
      PinCodeDigitView digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.digit3;
      PinCodeDigitView digit3 = ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.digit4;
      PinCodeDigitView digit4 = ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      // The container id comes from a different R class than the digit ids. It is still a
      // descendant lookup like the others.
      id = R.id.digits;
      LinearLayout digits = ViewBindings.findChildViewById(rootView, id);
      if (digits == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.pin_subTitle;
      SubpixelTextView pinSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinSubTitle == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.pin_title;
      SubpixelTextView pinTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ActivityPinCodeInputBinding((FrameLayout) rootView, cancel, digit1, digit2, digit3,
          digit4, digits, done, pinSubTitle, pinTitle);
    }
    // getResourceName gives the full "package:id/entry" name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
