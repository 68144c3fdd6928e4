/*
 * Binds the subscriptions screen layout, which holds active and expired subscription lists, each
 * with an empty-state text and a FrameLayout wrapper, plus an add button. The root must be a
 * MultiStateView, exposed both through getRoot and as loadingView. The inflate overloads inflate
 * the layout and pass its root to bind. bind resolves seven children in order and builds the
 * instance only if every one exists. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.kennyc.view.MultiStateView;

public final class FragmentSubscriptionsBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; bind also stores this same object in loadingView.
   */
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final TextView activeSubscriptionsEmptyView;

  @NonNull
  public final FrameLayout activeSubscriptionsFocusWrapper;

  @NonNull
  public final RecyclerView activeSubscriptionsList;

  @NonNull
  public final Button addSubscription;

  @NonNull
  public final TextView expiredSubscriptionsEmptyView;

  @NonNull
  public final FrameLayout expiredSubscriptionsFocusWrapper;

  @NonNull
  public final RecyclerView expiredSubscriptionsList;

  /**
   * Not a child view: this is the root cast to MultiStateView, so it equals getRoot.
   */
  @NonNull
  public final MultiStateView loadingView;

  /**
   * Called only from bind once all seven lookups have returned non-null views.
   */
  private FragmentSubscriptionsBinding(@NonNull MultiStateView rootView,
      @NonNull TextView activeSubscriptionsEmptyView,
      @NonNull FrameLayout activeSubscriptionsFocusWrapper,
      @NonNull RecyclerView activeSubscriptionsList, @NonNull Button addSubscription,
      @NonNull TextView expiredSubscriptionsEmptyView,
      @NonNull FrameLayout expiredSubscriptionsFocusWrapper,
      @NonNull RecyclerView expiredSubscriptionsList, @NonNull MultiStateView loadingView) {
    this.rootView = rootView;
    this.activeSubscriptionsEmptyView = activeSubscriptionsEmptyView;
    this.activeSubscriptionsFocusWrapper = activeSubscriptionsFocusWrapper;
    this.activeSubscriptionsList = activeSubscriptionsList;
    this.addSubscription = addSubscription;
    this.expiredSubscriptionsEmptyView = expiredSubscriptionsEmptyView;
    this.expiredSubscriptionsFocusWrapper = expiredSubscriptionsFocusWrapper;
    this.expiredSubscriptionsList = expiredSubscriptionsList;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has no parent until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return the parent instead of the layout root, so the
    // flag is false here and any attaching happens below.
    View root = inflater.inflate(R.layout.fragment_subscriptions, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // id is updated before each lookup, and any null breaks to the error path with that id. This
    // makes the failure report match the first view in this order that could not be found. For
    // example, a layout lacking only expiredSubscriptionsList gets past the first six lookups and
    // reports that id.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.activeSubscriptionsEmptyView;
      TextView activeSubscriptionsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (activeSubscriptionsEmptyView == null) {
        break missingId;
      }

      id = R.id.activeSubscriptionsFocusWrapper;
      FrameLayout activeSubscriptionsFocusWrapper = ViewBindings.findChildViewById(rootView, id);
      if (activeSubscriptionsFocusWrapper == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.activeSubscriptionsList;
      RecyclerView activeSubscriptionsList = ViewBindings.findChildViewById(rootView, id);
      if (activeSubscriptionsList == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.addSubscription;
      Button addSubscription = ViewBindings.findChildViewById(rootView, id);
      if (addSubscription == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.expiredSubscriptionsEmptyView;
      TextView expiredSubscriptionsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (expiredSubscriptionsEmptyView == null) {
        break missingId;
      }

      id = R.id.expiredSubscriptionsFocusWrapper;
      FrameLayout expiredSubscriptionsFocusWrapper = ViewBindings.findChildViewById(rootView, id);
      if (expiredSubscriptionsFocusWrapper == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.expiredSubscriptionsList;
      RecyclerView expiredSubscriptionsList = ViewBindings.findChildViewById(rootView, id);
      if (expiredSubscriptionsList == null) {
        break missingId;
      }

      // A root that is not a MultiStateView causes ClassCastException here rather than the
      // missing-view exception.
      MultiStateView loadingView = (MultiStateView) rootView;

      return new FragmentSubscriptionsBinding((MultiStateView) rootView,
          activeSubscriptionsEmptyView, activeSubscriptionsFocusWrapper, activeSubscriptionsList,
          addSubscription, expiredSubscriptionsEmptyView, expiredSubscriptionsFocusWrapper,
          expiredSubscriptionsList, loadingView);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
