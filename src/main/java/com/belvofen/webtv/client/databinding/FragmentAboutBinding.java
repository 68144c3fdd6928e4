/*
 * Binds the fragment_about layout, a MultiStateView root holding a RecyclerView of items, to typed
 * fields. inflate builds the tree and passes it to bind, which finds the list or throws naming its
 * id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.kennyc.view.MultiStateView;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final RecyclerView items;

  /**
   * Refers to the same MultiStateView as rootView. It is the root, taken by cast, not a child.
   */
  @NonNull
  public final MultiStateView loadingView;

  private FragmentAboutBinding(@NonNull MultiStateView rootView, @NonNull RecyclerView items,
      @NonNull MultiStateView loadingView) {
    this.rootView = rootView;
    this.items = items;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the MultiStateView itself, which bind needs. Attaching happens
    // afterwards, only on request, and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ott.i7.mw.client.tv.R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      // Taken by cast instead of by lookup because findChildViewById searches only beneath
      // rootView. A different root type throws ClassCastException.
      MultiStateView loadingView = (MultiStateView) rootView;

      return new FragmentAboutBinding((MultiStateView) rootView, items, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
