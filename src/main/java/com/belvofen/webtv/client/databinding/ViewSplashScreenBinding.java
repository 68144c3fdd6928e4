/*
 * Binds the splash screen layout: a loading text, a logo wrapped in a ShadowLayout and a title,
 * all under a ConstraintLayout root. inflate creates the tree from the splash layout and hands it
 * to bind. bind looks up the three children by id in field order. If one is missing it throws a
 * NullPointerException carrying that id's resource name; otherwise it returns a holder with final
 * references.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.modern.view.ShadowLayout;

@SuppressWarnings("ALL")
public final class ViewSplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loading;

  /**
   * The logo is held as its ShadowLayout container, so any image inside must be reached through
   * this view's children.
   */
  @NonNull
  public final ShadowLayout logo;

  @NonNull
  public final TextView title;

  private ViewSplashScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView loading,
      @NonNull ShadowLayout logo, @NonNull TextView title) {
    this.rootView = rootView;
    this.loading = loading;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload leaves the splash root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so a given parent only lends layout params; addView follows only when
    // asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSplashScreenBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, a break reports the first of loading, logo and title
    // that is absent.
    missingId: {
      id = R.id.loading;
      TextView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.logo;
      ShadowLayout logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all three children were found; the root cast can still throw
      // ClassCastException if the root is not a ConstraintLayout.
      return new ViewSplashScreenBinding((ConstraintLayout) rootView, loading, logo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
