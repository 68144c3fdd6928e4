/*
 * Binds the voucher authorization layout, whose root is a MultiStateView, to typed fields for its
 * back, next and support buttons and its voucher input. The inflate overloads inflate the layout
 * and hand its root to bind. bind looks up the four children in order and throws on the first one
 * it cannot find. The root is stored twice, as rootView for getRoot and as loadingView, so both
 * fields refer to the same view.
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

public final class FragmentVoucherAuthorizationBinding implements ViewBinding {

  @NonNull private final MultiStateView rootView;

  @NonNull public final Button back;

  @NonNull public final MultiStateView loadingView;

  @NonNull public final Button next;

  @NonNull public final Button support;

  @NonNull public final EditTextCompat voucher;

  /**
   * Private; instances come only from bind, after every looked-up view has been found.
   */
  private FragmentVoucherAuthorizationBinding(@NonNull MultiStateView rootView,
      @NonNull Button back, @NonNull MultiStateView loadingView, @NonNull Button next,
      @NonNull Button support, @NonNull EditTextCompat voucher) {
    this.rootView = rootView;
    this.back = back;
    this.loadingView = loadingView;
    this.next = next;
    this.support = support;
    this.voucher = voucher;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView attaches the view exactly once. If attachToParent is
    // true and parent is null, the call fails with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_voucher_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherAuthorizationBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the missing
    // view.
    int id;
    missingId: {
      id = ott.i7.mw.client.tv.R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The root view itself serves as the loading view
      MultiStateView loadingView = (MultiStateView) rootView;

      id = ott.i7.mw.client.tv.R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.support;
      Button support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.voucher;
      EditTextCompat voucher = ViewBindings.findChildViewById(rootView, id);
      if (voucher == null) {
        break missingId;
      }

      // The root is cast to MultiStateView a second time here. A root of another type already
      // throws ClassCastException at the loadingView cast, as soon as back has been found.
      return new FragmentVoucherAuthorizationBinding((MultiStateView) rootView, back, loadingView,
          next, support, voucher);
    }
    // Resolves the id to its full resource name for the message. The failure is raised as a
    // NullPointerException, the same way the other bindings report a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
