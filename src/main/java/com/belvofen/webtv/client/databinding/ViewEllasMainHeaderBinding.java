/*
 * Wraps an inflated header layout and holds typed references to its clock, logo and ticker
 * children. Either inflate method builds the view tree and passes it to bind. bind looks each
 * child up by id in a fixed order and builds the binding only when all three are found; otherwise
 * it throws, naming the first id it could not find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.veiw.MarqueeTextView;

public final class ViewEllasMainHeaderBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewEllasClockBinding clock;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MarqueeTextView ticker;

  private ViewEllasMainHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ViewEllasClockBinding clock,
      @NonNull AppCompatImageView logo, @NonNull MarqueeTextView ticker) {
    this.rootView = rootView;
    this.clock = clock;
    this.logo = logo;
    this.ticker = ticker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEllasMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params; attaching
    // happens afterwards through addView, and only when asked.
    View root = inflater.inflate(R.layout.view_ellas_main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEllasMainHeaderBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id of the view that was not found.
    int id;
    missingId: {
      // Lookups run clock, logo, ticker, and id is reassigned before each one. Whichever lookup
      // returns null, control leaves the labelled block with that view's id still set.
      id = R.id.clock;
      View clock = ViewBindings.findChildViewById(rootView, id);
      if (clock != null) {
        // The nested binding is built from the clock child before the logo is looked up.
        ViewEllasClockBinding binding_clock = ViewEllasClockBinding.bind(clock);
        id = ott.i7.mw.client.tv.R.id.logo;
        AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
        if (logo != null) {
          id = R.id.ticker;
          MarqueeTextView ticker = ViewBindings.findChildViewById(rootView, id);
          if (ticker != null) {
            // The cast requires the layout root to be a ConstraintLayout, otherwise a
            // ClassCastException is thrown.
            return new ViewEllasMainHeaderBinding((ConstraintLayout) rootView, binding_clock, logo,
                ticker);
          }
        }
        else {
          break missingId;
        }
      }
    }
    // Turns the id left by the failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
