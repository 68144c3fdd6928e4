/*
 * Binds the empty programme-guide state card: a CardView root carrying description, name and time
 * text views. The root is also exposed as programsCard. inflate builds the card and calls bind,
 * which finds the text views by id. If one is missing, bind throws a NullPointerException that
 * names the first id it could not find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

@SuppressWarnings("ALL")
public final class ViewStateEpgEmptyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  /**
   * The same object as the root, so getRoot and programsCard return one CardView.
   */
  @NonNull
  public final CardView programsCard;

  @NonNull
  public final TextView time;

  private ViewStateEpgEmptyBinding(@NonNull CardView rootView, @NonNull TextView description,
      @NonNull TextView name, @NonNull CardView programsCard, @NonNull TextView time) {
    this.rootView = rootView;
    this.description = description;
    this.name = name;
    this.programsCard = programsCard;
    this.time = time;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateEpgEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // The card is created detached; the caller attaches getRoot wherever the empty state should
    // appear.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateEpgEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still applies the parent's layout params; attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_state_epg_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateEpgEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order description, name, time decides which missing id is reported; id is updated
    // before each search.
    missingId: {
      id = ott.i7.mw.client.tv.R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Taken from the root by cast with no id lookup, so a root that is not a CardView throws
      // ClassCastException before time is checked.
      CardView programsCard = (CardView) rootView;

      id = androidx.media.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, giving the same instance as programsCard.
      return new ViewStateEpgEmptyBinding((CardView) rootView, description, name, programsCard,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
