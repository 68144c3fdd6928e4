/*
 * Binds the sign-in screen. inflate loads fragment_sign_in, and bind collects the methods list,
 * the settings and support buttons and the title from under a MultiStateView root, which also
 * serves as loadingView. Missing children stop binding with a NullPointerException naming the
 * first absent ID.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.kennyc.view.MultiStateView;

public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  /**
   * Same object as the root; no separate loading view is looked up.
   */
  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final RecyclerView methodsList;

  @NonNull
  public final Button settings;

  @NonNull
  public final Button support;

  @NonNull
  public final SubpixelTextView title;

  private FragmentSignInBinding(@NonNull MultiStateView rootView,
      @NonNull MultiStateView loadingView, @NonNull RecyclerView methodsList,
      @NonNull Button settings, @NonNull Button support, @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.methodsList = methodsList;
    this.settings = settings;
    this.support = support;
    this.title = title;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind; attaching requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of another type fails with ClassCastException
    // even when every child is present.
    MultiStateView loadingView = (MultiStateView) rootView;

    int id;
    // Lookups run methodsList, settings, support, title. id always holds the one being searched,
    // so a null breaks out with the right ID for the message.
    missingId: {
      id = R.id.methodsList;
      RecyclerView methodsList = ViewBindings.findChildViewById(rootView, id);
      if (methodsList == null) {
        break missingId;
      }

      id = R.id.settings;
      Button settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.support;
      Button support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentSignInBinding((MultiStateView) rootView, loadingView, methodsList, settings,
          support, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
