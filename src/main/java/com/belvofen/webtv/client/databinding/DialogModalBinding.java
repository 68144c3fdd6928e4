/*
 * Wraps the dialog_modal layout with typed references to its title and message text views, three
 * buttons, the horizontally scrolling button bar and a divider. Both inflate overloads inflate the
 * layout without attaching, optionally add it to the parent, and hand the root to bind. bind
 * resolves each child by ID. It returns a binding holding all seven views or throws, naming the
 * first view it could not find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class DialogModalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final HorizontalScrollView buttonBar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private DialogModalBinding(@NonNull LinearLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull Button button3, @NonNull HorizontalScrollView buttonBar,
      @NonNull View divider, @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.buttonBar = buttonBar;
    this.divider = divider;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-derived layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. When attachToParent is true it must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModalBinding bind(@NonNull View rootView) {
    // Views are checked in field order. The first missing one stores its ID and breaks out of the
    // labelled block, so the later views are never looked up.
    int id;
    missingId: {
      Button button1 = ViewBindings.findChildViewById(rootView, ott.i7.mw.client.tv.R.id.button1);
      if (button1 == null) {
        id = ott.i7.mw.client.tv.R.id.button1;
        break missingId;
      }
      Button button2 = ViewBindings.findChildViewById(rootView, ott.i7.mw.client.tv.R.id.button2);
      if (button2 == null) {
        id = ott.i7.mw.client.tv.R.id.button2;
        break missingId;
      }
      Button button3 = ViewBindings.findChildViewById(rootView, ott.i7.mw.client.tv.R.id.button3);
      if (button3 == null) {
        id = ott.i7.mw.client.tv.R.id.button3;
        break missingId;
      }
      // This id comes from com.belvofen.webtv.client.R and the others from ott.i7.mw.client.tv.R.
      // Each must resolve to a view inside this layout.
      HorizontalScrollView buttonBar = ViewBindings.findChildViewById(rootView, R.id.button_bar);
      if (buttonBar == null) {
        id = R.id.button_bar;
        break missingId;
      }
      View divider = ViewBindings.findChildViewById(rootView, ott.i7.mw.client.tv.R.id.divider);
      if (divider == null) {
        id = ott.i7.mw.client.tv.R.id.divider;
        break missingId;
      }
      TextView messageText = ViewBindings.findChildViewById(rootView, ott.i7.mw.client.tv.R.id.messageText);
      if (messageText == null) {
        id = ott.i7.mw.client.tv.R.id.messageText;
        break missingId;
      }
      TextView titleText = ViewBindings.findChildViewById(rootView, ott.i7.mw.client.tv.R.id.titleText);
      if (titleText == null) {
        id = ott.i7.mw.client.tv.R.id.titleText;
        break missingId;
      }
      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new DialogModalBinding((LinearLayout) rootView, button1, button2, button3, buttonBar,
          divider, messageText, titleText);
    }
    // getResourceName expands the stored ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
