/*
 * Holds typed references to the app-search screen's list, empty-state text, loading view and
 * search field, on a root that must be a PersistentFocusWrapper. inflate turns the layout resource
 * into a tree and passes its root to bind. bind finds the four children by id in order and either
 * builds the object or throws, naming the first absent id.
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
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.kennyc.view.MultiStateView;

public final class FragmentAppsSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the four child views, it comes from a cast of the view given to
   * bind, not from a lookup.
   */
  @NonNull
  private final PersistentFocusWrapper rootView;

  @NonNull
  public final RecyclerView appsList;

  @NonNull
  public final SubpixelTextView emptyView;

  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final EditTextCompat searchInput;

  private FragmentAppsSearchBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull RecyclerView appsList, @NonNull SubpixelTextView emptyView,
      @NonNull MultiStateView loadingView, @NonNull EditTextCompat searchInput) {
    this.rootView = rootView;
    this.appsList = appsList;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so root is the layout's own top view rather than
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_apps_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppsSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = ott.i7.mw.client.tv.R.id.appsList;
      // findChildViewById walks only the root's children, so each of these ids must sit below the
      // root, never on the root itself.
      RecyclerView appsList = ViewBindings.findChildViewById(rootView, id);
      if (appsList == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.emptyView;
      SubpixelTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.loadingView;
      MultiStateView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.searchInput;
      EditTextCompat searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a PersistentFocusWrapper, even
      // when all four children were found.
      return new FragmentAppsSearchBinding((PersistentFocusWrapper) rootView, appsList, emptyView,
          loadingView, searchInput);
    }
    // Reached only through a break, so id is the first of the four ids, in search order, whose
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
