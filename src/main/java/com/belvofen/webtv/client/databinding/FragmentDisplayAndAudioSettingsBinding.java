/*
 * Wraps the display and audio settings layout in a holder with one typed, final field per required
 * child view. Either inflate method produces the root and hands it to bind, which may also be
 * called on a root inflated elsewhere. bind resolves the children one by one in alphabetical order
 * of their id names and passes them to the private constructor in that same order. At the first
 * absent id it throws instead, naming that id. The root must be a PersistentFocusWrapper, which
 * bind casts it to.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;

/**
 * Implements ViewBinding only through getRoot; everything else is static factories and the fields
 * filled at construction.
 */
public final class FragmentDisplayAndAudioSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; given the cast in bind, its type fixes what the
   * layout's top-level element has to be.
   */
  @NonNull
  private final PersistentFocusWrapper rootView;

  /**
   * Public fields are final and set once, so a holder always points at the views found at bind
   * time. Their contents stay changeable through the views themselves.
   */
  @NonNull
  public final TextView aspectRatio;

  @NonNull
  public final GridLayout aspectRatioItem;

  @NonNull
  public final LinearLayout checkForUpdates;

  @NonNull
  public final CheckBox confirmExit;

  @NonNull
  public final GridLayout confirmExitItem;

  @NonNull
  public final TextView devToolsTitle;

  @NonNull
  public final LinearLayout endpoint;

  @NonNull
  public final TextView endpointValue;

  @NonNull
  public final LinearLayout language;

  @NonNull
  public final LinearLayout logOut;

  @NonNull
  public final AppCompatImageButton nextAspectRatio;

  @NonNull
  public final AppCompatImageButton prevAspectRatio;

  @NonNull
  public final LinearLayout primaryAudioLanguage;

  @NonNull
  public final TextView primaryAudioLanguageSummary;

  @NonNull
  public final LinearLayout primarySubtitlesLanguage;

  @NonNull
  public final TextView primarySubtitlesLanguageSummary;

  @NonNull
  public final LinearLayout secondaryAudioLanguage;

  @NonNull
  public final TextView secondaryAudioLanguageSummary;

  @NonNull
  public final LinearLayout secondarySubtitlesLanguage;

  @NonNull
  public final TextView secondarySubtitlesLanguageSummary;

  @NonNull
  public final LinearLayout systemSettings;

  @NonNull
  public final LinearLayout uiStyle;

  @NonNull
  public final LinearLayout updatesChannel;

  @NonNull
  public final TextView updatesChannelValue;

  /**
   * Private so that only bind creates holders, after every lookup has returned non-null; this is
   * what backs the NonNull marks on the fields.
   */
  private FragmentDisplayAndAudioSettingsBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull TextView aspectRatio, @NonNull GridLayout aspectRatioItem,
      @NonNull LinearLayout checkForUpdates, @NonNull CheckBox confirmExit,
      @NonNull GridLayout confirmExitItem, @NonNull TextView devToolsTitle,
      @NonNull LinearLayout endpoint, @NonNull TextView endpointValue,
      @NonNull LinearLayout language, @NonNull LinearLayout logOut,
      @NonNull AppCompatImageButton nextAspectRatio, @NonNull AppCompatImageButton prevAspectRatio,
      @NonNull LinearLayout primaryAudioLanguage,
      @NonNull TextView primaryAudioLanguageSummary,
      @NonNull LinearLayout primarySubtitlesLanguage,
      @NonNull TextView primarySubtitlesLanguageSummary,
      @NonNull LinearLayout secondaryAudioLanguage,
      @NonNull TextView secondaryAudioLanguageSummary,
      @NonNull LinearLayout secondarySubtitlesLanguage,
      @NonNull TextView secondarySubtitlesLanguageSummary,
      @NonNull LinearLayout systemSettings, @NonNull LinearLayout uiStyle,
      @NonNull LinearLayout updatesChannel, @NonNull TextView updatesChannelValue) {
    // Stores each argument unchanged, with no checks here, since bind has already rejected nulls.
    this.rootView = rootView;
    this.aspectRatio = aspectRatio;
    this.aspectRatioItem = aspectRatioItem;
    this.checkForUpdates = checkForUpdates;
    this.confirmExit = confirmExit;
    this.confirmExitItem = confirmExitItem;
    this.devToolsTitle = devToolsTitle;
    this.endpoint = endpoint;
    this.endpointValue = endpointValue;
    this.language = language;
    this.logOut = logOut;
    this.nextAspectRatio = nextAspectRatio;
    this.prevAspectRatio = prevAspectRatio;
    this.primaryAudioLanguage = primaryAudioLanguage;
    this.primaryAudioLanguageSummary = primaryAudioLanguageSummary;
    this.primarySubtitlesLanguage = primarySubtitlesLanguage;
    this.primarySubtitlesLanguageSummary = primarySubtitlesLanguageSummary;
    this.secondaryAudioLanguage = secondaryAudioLanguage;
    this.secondaryAudioLanguageSummary = secondaryAudioLanguageSummary;
    this.secondarySubtitlesLanguage = secondarySubtitlesLanguage;
    this.secondarySubtitlesLanguageSummary = secondarySubtitlesLanguageSummary;
    this.systemSettings = systemSettings;
    this.uiStyle = uiStyle;
    this.updatesChannel = updatesChannel;
    this.updatesChannelValue = updatesChannelValue;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    // Returns the same root object that was given to bind, not a copy.
    return rootView;
  }

  @NonNull
  public static FragmentDisplayAndAudioSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller still has to add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisplayAndAudioSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root, not the parent, which is what bind
    // must search. The parent is still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.fragment_display_and_audio_settings, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null because addView is called on it. The
      // view is added before bind runs, so a failing bind still leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisplayAndAudioSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup jumps past the return to the two lines after the block,
    // where id still holds the value that failed.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself. The result type
      // comes from the assignment, so a view of the wrong class under this id throws
      // ClassCastException rather than reaching the missing-view message.
      id = R.id.aspectRatio;
      TextView aspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatio == null) {
        break missingId;
      }

      id = R.id.aspectRatioItem;
      GridLayout aspectRatioItem = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioItem == null) {
        break missingId;
      }

      id = R.id.checkForUpdates;
      LinearLayout checkForUpdates = ViewBindings.findChildViewById(rootView, id);
      if (checkForUpdates == null) {
        break missingId;
      }

      id = R.id.confirmExit;
      CheckBox confirmExit = ViewBindings.findChildViewById(rootView, id);
      if (confirmExit == null) {
        break missingId;
      }

      id = R.id.confirmExitItem;
      GridLayout confirmExitItem = ViewBindings.findChildViewById(rootView, id);
      if (confirmExitItem == null) {
        break missingId;
      }

      id = R.id.devToolsTitle;
      TextView devToolsTitle = ViewBindings.findChildViewById(rootView, id);
      if (devToolsTitle == null) {
        break missingId;
      }

      id = R.id.endpoint;
      LinearLayout endpoint = ViewBindings.findChildViewById(rootView, id);
      if (endpoint == null) {
        break missingId;
      }

      id = R.id.endpointValue;
      TextView endpointValue = ViewBindings.findChildViewById(rootView, id);
      if (endpointValue == null) {
        break missingId;
      }

      id = R.id.language;
      LinearLayout language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.logOut;
      LinearLayout logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.nextAspectRatio;
      // Both aspect-ratio buttons must be AppCompatImageButton or a subclass; any other view under
      // either id fails at this assignment.
      AppCompatImageButton nextAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (nextAspectRatio == null) {
        break missingId;
      }

      id = R.id.prevAspectRatio;
      AppCompatImageButton prevAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (prevAspectRatio == null) {
        break missingId;
      }

      id = R.id.primaryAudioLanguage;
      LinearLayout primaryAudioLanguage = ViewBindings.findChildViewById(rootView, id);
      if (primaryAudioLanguage == null) {
        break missingId;
      }

      id = R.id.primaryAudioLanguageSummary;
      TextView primaryAudioLanguageSummary = ViewBindings.findChildViewById(rootView, id);
      if (primaryAudioLanguageSummary == null) {
        break missingId;
      }

      id = R.id.primarySubtitlesLanguage;
      LinearLayout primarySubtitlesLanguage = ViewBindings.findChildViewById(rootView, id);
      if (primarySubtitlesLanguage == null) {
        break missingId;
      }

      id = R.id.primarySubtitlesLanguageSummary;
      TextView primarySubtitlesLanguageSummary = ViewBindings.findChildViewById(rootView, id);
      if (primarySubtitlesLanguageSummary == null) {
        break missingId;
      }

      id = R.id.secondaryAudioLanguage;
      LinearLayout secondaryAudioLanguage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAudioLanguage == null) {
        break missingId;
      }

      id = R.id.secondaryAudioLanguageSummary;
      TextView secondaryAudioLanguageSummary = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAudioLanguageSummary == null) {
        break missingId;
      }

      id = R.id.secondarySubtitlesLanguage;
      LinearLayout secondarySubtitlesLanguage = ViewBindings.findChildViewById(rootView, id);
      if (secondarySubtitlesLanguage == null) {
        break missingId;
      }

      id = R.id.secondarySubtitlesLanguageSummary;
      TextView secondarySubtitlesLanguageSummary = ViewBindings.findChildViewById(rootView, id);
      if (secondarySubtitlesLanguageSummary == null) {
        break missingId;
      }

      id = R.id.systemSettings;
      LinearLayout systemSettings = ViewBindings.findChildViewById(rootView, id);
      if (systemSettings == null) {
        break missingId;
      }

      id = R.id.uiStyle;
      LinearLayout uiStyle = ViewBindings.findChildViewById(rootView, id);
      if (uiStyle == null) {
        break missingId;
      }

      id = R.id.updatesChannel;
      LinearLayout updatesChannel = ViewBindings.findChildViewById(rootView, id);
      if (updatesChannel == null) {
        break missingId;
      }

      // Last lookup: passing it means every required child exists under the root.
      id = R.id.updatesChannelValue;
      TextView updatesChannelValue = ViewBindings.findChildViewById(rootView, id);
      if (updatesChannelValue == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed. The cast to PersistentFocusWrapper then throws
      // ClassCastException if the layout root is another type, even though every child was found.
      return new FragmentDisplayAndAudioSettingsBinding((PersistentFocusWrapper) rootView,
          aspectRatio, aspectRatioItem, checkForUpdates, confirmExit, confirmExitItem, devToolsTitle,
          endpoint, endpointValue, language, logOut, nextAspectRatio, prevAspectRatio,
          primaryAudioLanguage, primaryAudioLanguageSummary, primarySubtitlesLanguage,
          primarySubtitlesLanguageSummary, secondaryAudioLanguage, secondaryAudioLanguageSummary,
          secondarySubtitlesLanguage, secondarySubtitlesLanguageSummary, systemSettings, uiStyle,
          updatesChannel, updatesChannelValue);
    }
    // getResourceName gives the full package:type/entry form. With both logOut and uiStyle absent,
    // logOut is checked first, so only it is named.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException, so callers handling missing views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
