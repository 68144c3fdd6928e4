/*
 * Binds the icon header item layout, a LinearLayout root holding a row header, a description text
 * and an icon, to typed fields. inflate creates the layout and passes its root to bind. bind looks
 * up the three children in that order and throws a NullPointerException naming the first id it
 * cannot find, so a returned binding always holds all three views.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.RowHeaderView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class IconHeaderItemBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final RowHeaderView rowHeader;

  @NonNull public final SubpixelTextView rowHeaderDescription;

  @NonNull public final ImageViewCompat rowIcon;

  /**
   * Private, and reached only from bind once all three lookups have succeeded.
   */
  private IconHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull RowHeaderView rowHeader,
      @NonNull SubpixelTextView rowHeaderDescription, @NonNull ImageViewCompat rowIcon) {
    this.rootView = rootView;
    this.rowHeader = rowHeader;
    this.rowHeaderDescription = rowHeaderDescription;
    this.rowIcon = rowIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false, and attaching is done by addView below, so when
    // attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.icon_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the missing view.
    missingId: {
      id = R.id.row_header;
      RowHeaderView rowHeader = ViewBindings.findChildViewById(rootView, id);
      if (rowHeader == null) {
        break missingId;
      }

      id = R.id.row_header_description;
      SubpixelTextView rowHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (rowHeaderDescription == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.row_icon;
      ImageViewCompat rowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new IconHeaderItemBinding((LinearLayout) rootView, rowHeader, rowHeaderDescription,
          rowIcon);
    }
    // Converts the id to its package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
