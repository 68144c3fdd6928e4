/*
 * Binds the programguide_item_program layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. The parent then serves as the
 * binding's root. inflate adds the layout's views to that parent and calls bind on it. bind finds
 * the catchup and record icons, the container and the title, failing on the first missing id. No
 * cast is made, so any View can serve as the root.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ProgramguideItemProgramBinding implements ViewBinding {
  /**
   * rootView is whatever view was passed to bind. When the binding comes from inflate, this is the
   * parent that received the inflated views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView catchup;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView record;

  @NonNull
  public final SubpixelTextView title;

  private ProgramguideItemProgramBinding(@NonNull View rootView,
      @NonNull AppCompatImageView catchup, @NonNull LinearLayout container,
      @NonNull AppCompatImageView record, @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.catchup = catchup;
    this.container = container;
    this.record = record;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload, because the layout must be inflated into an existing
   * parent.
   */
  @NonNull
  public static ProgramguideItemProgramBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws NullPointerException with the message parent before the inflater
    // is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent
    // directly. The lookups below therefore search parent.
    inflater.inflate(R.layout.programguide_item_program, parent);
    return bind(parent);
  }

  @NonNull
  public static ProgramguideItemProgramBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported below.
    int id;
    missingId: {
      // The catchup id comes from ott.i7.mw.client.tv.R, while container and record use this
      // module's R.
      id = ott.i7.mw.client.tv.R.id.catchup;
      AppCompatImageView catchup = ViewBindings.findChildViewById(rootView, id);
      if (catchup == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.record;
      AppCompatImageView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      // The title id comes from androidx.media.R. The layout's title view must carry that exact
      // value.
      id = androidx.media.R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is stored as a plain View, so no cast can fail here.
      return new ProgramguideItemProgramBinding(rootView, catchup, container, record, title);
    }
    // The failing id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
