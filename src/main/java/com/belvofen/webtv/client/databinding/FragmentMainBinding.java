/*
 * Binds the views of the fragment_main layout, whose root is a MultiStateView that also serves as
 * the loadingView field. inflate builds the tree and passes the root to bind. bind looks up
 * fourteen children by id in constructor order, takes loadingView from the root itself, and
 * returns a binding only when every lookup found its view. A missing child ends bind with a
 * NullPointerException naming that child's resource. So the fields of a returned instance are
 * never null, and rootView and loadingView are one object.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.Pager;
import com.kennyc.view.MultiStateView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final CircleImageView accountDetails;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View accountDetailsForeground;

  @NonNull
  public final Button activate;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final ImageViewCompat imageView;

  /**
   * Holds the same MultiStateView as rootView, because bind casts the root into this field instead
   * of searching for a child.
   */
  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final ImageViewCompat logoBig;

  @NonNull
  public final ImageViewCompat logoSmall;

  @NonNull
  public final RecyclerView menu;

  @NonNull
  public final FrameLayout menuContainer;

  @NonNull
  public final AppCompatImageButton networkSettings;

  @NonNull
  public final CardView noSubscriptionsCard;

  @NonNull
  public final Pager promos;

  @NonNull
  public final AppCompatImageButton settings;

  private FragmentMainBinding(@NonNull MultiStateView rootView,
      @NonNull CircleImageView accountDetails, @NonNull View accountDetailsForeground,
      @NonNull Button activate, @NonNull TextClock clock, @NonNull LinearLayout dates,
      @NonNull ImageViewCompat imageView, @NonNull MultiStateView loadingView,
      @NonNull ImageViewCompat logoBig, @NonNull ImageViewCompat logoSmall,
      @NonNull RecyclerView menu, @NonNull FrameLayout menuContainer,
      @NonNull AppCompatImageButton networkSettings, @NonNull CardView noSubscriptionsCard,
      @NonNull Pager promos, @NonNull AppCompatImageButton settings) {
    this.rootView = rootView;
    this.accountDetails = accountDetails;
    this.accountDetailsForeground = accountDetailsForeground;
    this.activate = activate;
    this.clock = clock;
    this.dates = dates;
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.logoBig = logoBig;
    this.logoSmall = logoSmall;
    this.menu = menu;
    this.menuContainer = menuContainer;
    this.networkSettings = networkSettings;
    this.noSubscriptionsCard = noSubscriptionsCard;
    this.promos = promos;
    this.settings = settings;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    // Returns the MultiStateView root, the same object exposed as loadingView.
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent only informs the root's layout
    // params, and the addView below is the one attach step, needing a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking from this labelled block skips the return and reaches the error path while id still
    // holds the failed lookup. For example, with clock absent, the fourth check breaks and the
    // message names R.id.clock.
    missingId: {
      id = R.id.accountDetails;
      CircleImageView accountDetails = ViewBindings.findChildViewById(rootView, id);
      if (accountDetails == null) {
        break missingId;
      }

      id = R.id.accountDetailsForeground;
      View accountDetailsForeground = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsForeground == null) {
        break missingId;
      }

      id = R.id.activate;
      Button activate = ViewBindings.findChildViewById(rootView, id);
      if (activate == null) {
        break missingId;
      }

      id = R.id.clock;
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.dates;
      LinearLayout dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageViewCompat imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root itself is the loading view, so it is cast rather than searched for, and no id is
      // recorded. This cast runs mid-sequence, so a root that is not a MultiStateView throws
      // ClassCastException before logoBig and later children are checked.
      MultiStateView loadingView = (MultiStateView) rootView;

      id = R.id.logoBig;
      ImageViewCompat logoBig = ViewBindings.findChildViewById(rootView, id);
      if (logoBig == null) {
        break missingId;
      }

      id = R.id.logoSmall;
      ImageViewCompat logoSmall = ViewBindings.findChildViewById(rootView, id);
      if (logoSmall == null) {
        break missingId;
      }

      id = R.id.menu;
      RecyclerView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.menuContainer;
      FrameLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.networkSettings;
      AppCompatImageButton networkSettings = ViewBindings.findChildViewById(rootView, id);
      if (networkSettings == null) {
        break missingId;
      }

      id = R.id.noSubscriptionsCard;
      CardView noSubscriptionsCard = ViewBindings.findChildViewById(rootView, id);
      if (noSubscriptionsCard == null) {
        break missingId;
      }

      id = R.id.promos;
      Pager promos = ViewBindings.findChildViewById(rootView, id);
      if (promos == null) {
        break missingId;
      }

      id = R.id.settings;
      AppCompatImageButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // This second cast of the root cannot fail here, since the same cast already succeeded for
      // loadingView.
      return new FragmentMainBinding((MultiStateView) rootView, accountDetails,
          accountDetailsForeground, activate, clock, dates, imageView, loadingView, logoBig,
          logoSmall, menu, menuContainer, networkSettings, noSubscriptionsCard, promos, settings);
    }
    // Converts the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
