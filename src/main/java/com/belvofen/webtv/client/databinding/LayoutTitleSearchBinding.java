/*
 * Holds direct references to the message text, progress bar, retry button and search field of a
 * layout rooted in a LinearLayout. inflate creates the view tree and passes its root to bind. bind
 * looks up each child by id in a fixed order and builds the holder only when all four are found.
 * Callers then reach the views through the public fields and getRoot instead of repeating lookups.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class LayoutTitleSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubpixelTextView message;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final AppCompatButton retry;

  @NonNull
  public final EditText searchBar;

  private LayoutTitleSearchBinding(@NonNull LinearLayout rootView,
      @NonNull SubpixelTextView message, @NonNull ContentLoadingProgressBar progress,
      @NonNull AppCompatButton retry, @NonNull EditText searchBar) {
    this.rootView = rootView;
    this.message = message;
    this.progress = progress;
    this.retry = retry;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, so the call returns the layout's own root rather than
    // the parent; the view is then added by hand. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_title_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so the labelled break leaves id naming the first
    // missing view. For example, if message and progress exist but retry does not, the exception
    // names the retry id.
    missingId: {
      id = R.id.message;
      SubpixelTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.retry;
      AppCompatButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.searchBar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutTitleSearchBinding((LinearLayout) rootView, message, progress, retry,
          searchBar);
    }
    // getResourceName turns the numeric id into its resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
