/*
 * Binds the fragmant_tv_channel_program layout, whose root is a MultiStateView, to typed fields: a
 * channel header, a programme list, a clock, four Space guides and a nested empty-state binding.
 * inflate creates the tree and delegates to bind, which walks the ids in a fixed order, stops at
 * the first that cannot be found, and reports its resource name. The root is exposed twice,
 * through getRoot() and the stateView field. The empty-state child is kept only as its own binding
 * object, not as a raw view.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;
import com.kennyc.view.MultiStateView;

public final class FragmantTvChannelProgramBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final Space bottomGuide;

  @NonNull
  public final SubpixelTextView channelGenre;

  @NonNull
  public final ImageViewCompat channelLogo;

  @NonNull
  public final SubpixelTextView channelName;

  /**
   * Wraps the child found under the emptyView id. Callers reach that child's views through this
   * nested binding.
   */
  @NonNull
  public final ViewStateEpgEmptyBinding emptyView;

  @NonNull
  public final Space leftGuide;

  @NonNull
  public final CardView logoCard;

  @NonNull
  public final TextViewCompat navigationGuide;

  @NonNull
  public final RecyclerView programs;

  @NonNull
  public final Space rightGuide;

  /**
   * Same MultiStateView instance as rootView. It is the root itself, not a child.
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final TextClock time;

  @NonNull
  public final Space topGuide;

  private FragmantTvChannelProgramBinding(@NonNull MultiStateView rootView,
      @NonNull Space bottomGuide, @NonNull SubpixelTextView channelGenre,
      @NonNull ImageViewCompat channelLogo, @NonNull SubpixelTextView channelName,
      @NonNull ViewStateEpgEmptyBinding emptyView, @NonNull Space leftGuide,
      @NonNull CardView logoCard, @NonNull TextViewCompat navigationGuide,
      @NonNull RecyclerView programs, @NonNull Space rightGuide,
      @NonNull MultiStateView stateView, @NonNull TextClock time, @NonNull Space topGuide) {
    this.rootView = rootView;
    this.bottomGuide = bottomGuide;
    this.channelGenre = channelGenre;
    this.channelLogo = channelLogo;
    this.channelName = channelName;
    this.emptyView = emptyView;
    this.leftGuide = leftGuide;
    this.logoCard = logoCard;
    this.navigationGuide = navigationGuide;
    this.programs = programs;
    this.rightGuide = rightGuide;
    this.stateView = stateView;
    this.time = time;
    this.topGuide = topGuide;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmantTvChannelProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmantTvChannelProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root and not the parent. A given parent
    // only contributes layout params. If attachToParent is true and parent is null, addView fails.
    View root = inflater.inflate(R.layout.fragmant_tv_channel_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmantTvChannelProgramBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned ahead of every lookup so the code after the block can name it. Children after
    // the missing one are not searched, so the error reports only one id even if several are
    // absent.
    missingId: {
      id = R.id.bottomGuide;
      Space bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.channelGenre;
      SubpixelTextView channelGenre = ViewBindings.findChildViewById(rootView, id);
      if (channelGenre == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.channelLogo;
      ImageViewCompat channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.channelName;
      SubpixelTextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = ott.i7.mw.client.tv.R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested layout is bound right after its view is found. A failure inside that bind
      // surfaces before leftGuide and the rest are looked up.
      ViewStateEpgEmptyBinding binding_emptyView = ViewStateEpgEmptyBinding.bind(emptyView);

      id = R.id.leftGuide;
      Space leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.logoCard;
      CardView logoCard = ViewBindings.findChildViewById(rootView, id);
      if (logoCard == null) {
        break missingId;
      }

      id = R.id.navigationGuide;
      TextViewCompat navigationGuide = ViewBindings.findChildViewById(rootView, id);
      if (navigationGuide == null) {
        break missingId;
      }

      id = R.id.programs;
      RecyclerView programs = ViewBindings.findChildViewById(rootView, id);
      if (programs == null) {
        break missingId;
      }

      id = R.id.rightGuide;
      Space rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      // The root gets no lookup because findChildViewById searches beneath rootView. It is taken
      // by cast instead, which throws ClassCastException if the layout's top element is not a
      // MultiStateView.
      MultiStateView stateView = (MultiStateView) rootView;

      id = androidx.media.R.id.time;
      TextClock time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.topGuide;
      Space topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      return new FragmantTvChannelProgramBinding((MultiStateView) rootView, bottomGuide,
          channelGenre, channelLogo, channelName, binding_emptyView, leftGuide, logoCard,
          navigationGuide, programs, rightGuide, stateView, time, topGuide);
    }
    // getResourceName turns the stored integer id into its package:type/entry name for the
    // message. An id with no matching resource would make it throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
