/*
 * Holds typed references to the fragment_pick_pg_level layout: an ages list, a done button, a
 * title and two subtitles under a ConstraintLayout root. The inflate overloads build the tree and
 * pass it to bind. bind checks each child by id in a fixed order and throws for the first one
 * absent, so a returned binding has every field set.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class FragmentPickPgLevelBinding implements ViewBinding {
  /**
   * Top view returned by getRoot. The other fields are found below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView ages;

  @NonNull
  public final Button done;

  @NonNull
  public final SubpixelTextView subTitle;

  @NonNull
  public final SubpixelTextView subTitle2;

  @NonNull
  public final SubpixelTextView title;

  private FragmentPickPgLevelBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView ages,
      @NonNull Button done, @NonNull SubpixelTextView subTitle,
      @NonNull SubpixelTextView subTitle2, @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.ages = ages;
    this.done = done;
    this.subTitle = subTitle;
    this.subTitle2 = subTitle2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickPgLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickPgLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. Attaching, if wanted, is done by the addView below,
    // not by the inflater.
    View root = inflater.inflate(R.layout.fragment_pick_pg_level, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickPgLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ages;
      RecyclerView ages = ViewBindings.findChildViewById(rootView, id);
      if (ages == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.subTitle;
      SubpixelTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // subTitle2 has its own id, separate from subTitle, and each must exist.
      id = R.id.subTitle2;
      SubpixelTextView subTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle2 == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type could
      // throw ClassCastException.
      return new FragmentPickPgLevelBinding((ConstraintLayout) rootView, ages, done, subTitle,
          subTitle2, title);
    }
    // Only one id is reported. If done, subTitle2 and title are all absent, the message names
    // done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
