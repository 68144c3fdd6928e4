/*
 * Holds typed references to the fragment_password_authorization layout: back, next and support
 * buttons plus user name and password fields. The inflate overloads create the tree and hand its
 * root to bind. bind resolves the children by id and throws, naming the first one that is absent.
 * The root MultiStateView is reused as loadingView, so getRoot() and loadingView return the same
 * object.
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
import com.google.android.material.textfield.TextInputEditText;
import com.kennyc.view.MultiStateView;

public final class FragmentPasswordAuthorizationBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final Button back;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final Button next;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final Button support;

  @NonNull
  public final TextInputEditText userName;

  private FragmentPasswordAuthorizationBinding(@NonNull MultiStateView rootView,
      @NonNull Button back, @NonNull MultiStateView loadingView, @NonNull Button next,
      @NonNull TextInputEditText password, @NonNull Button support,
      @NonNull TextInputEditText userName) {
    this.rootView = rootView;
    this.back = back;
    this.loadingView = loadingView;
    this.next = next;
    this.password = password;
    this.support = support;
    this.userName = userName;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent, when given, only shapes the layout params, and
    // attaching follows below.
    View root = inflater.inflate(R.layout.fragment_password_authorization, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordAuthorizationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // This cast sits between lookups. A missing back view throws the missing-id
      // NullPointerException first. A root that is not a MultiStateView throws ClassCastException
      // here, before next is checked.
      MultiStateView loadingView = (MultiStateView) rootView;

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.support;
      Button support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.userName;
      TextInputEditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // rootView and loadingView both receive the same cast root.
      return new FragmentPasswordAuthorizationBinding((MultiStateView) rootView, back, loadingView,
          next, password, support, userName);
    }
    // Converts the last id tried into its resource name. With back, next and password present but
    // support absent, the message names support.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
