/*
 * Binds a menu item layout whose children are inflated straight into a caller-supplied parent,
 * exposing the icon, two spacers, an indicator view and the title. inflate adds the layout's views
 * to the parent and then binds against the parent itself, so the parent becomes the binding's
 * root. bind finds each of the five children by id and throws, naming the first one it cannot
 * find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewEllasMenuItemBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final Space iconSpacer;

  @NonNull
  public final View indicator;

  @NonNull
  public final Space indicatorSpacer;

  @NonNull
  public final SubpixelTextView title;

  private ViewEllasMenuItemBinding(@NonNull View rootView, @NonNull AppCompatImageView icon,
      @NonNull Space iconSpacer, @NonNull View indicator, @NonNull Space indicatorSpacer,
      @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconSpacer = iconSpacer;
    this.indicator = indicator;
    this.indicatorSpacer = indicatorSpacer;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEllasMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because bind(parent) below needs a non-null root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated children to it, which is why the
    // returned view is ignored and the parent is bound instead.
    inflater.inflate(R.layout.view_ellas_menu_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEllasMenuItemBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id of the view that was not found.
    int id;
    missingId: {
      // Lookups go icon, iconSpacer, indicator, indicatorSpacer, title. id is set before each one,
      // so a null result, whether it leaves by break or by falling out of the nested ifs, keeps
      // the missing view's id for the error message.
      id = androidx.media.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon != null) {
        id = R.id.iconSpacer;
        Space iconSpacer = ViewBindings.findChildViewById(rootView, id);
        if (iconSpacer != null) {
          id = ott.i7.mw.client.tv.R.id.indicator;
          View indicator = ViewBindings.findChildViewById(rootView, id);
          if (indicator == null) {
            break missingId;
          }

          id = R.id.indicatorSpacer;
          Space indicatorSpacer = ViewBindings.findChildViewById(rootView, id);
          if (indicatorSpacer != null) {
            id = androidx.media.R.id.title;
            SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
              // Reached only when all five lookups succeed; every other path ends at the throw
              // below.
              return new ViewEllasMenuItemBinding(rootView, icon, iconSpacer, indicator,
                  indicatorSpacer, title);
            }
          }
          else {
            break missingId;
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
