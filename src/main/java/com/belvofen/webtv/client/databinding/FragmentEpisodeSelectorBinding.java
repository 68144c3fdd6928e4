/*
 * Binds the episode selector layout, whose root is a LinearLayout. inflate loads the layout, and
 * bind collects five required children before calling the private constructor: a divider view, a
 * frame for the episode content, a MultiStateView, a VerticalGridView of seasons and a title. bind
 * throws NullPointerException naming the first absent id, so a constructed binding always has
 * every field set.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.kennyc.view.MultiStateView;

public final class FragmentEpisodeSelectorBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final View divider;

	@NonNull
	public final FrameLayout episodesContainer;

	@NonNull
	public final MultiStateView multiStateView;

	@NonNull
	public final VerticalGridView seasons;

	@NonNull
	public final TextView title;

	/**
	 * Called only from bind once every view is found.
	 */
	private FragmentEpisodeSelectorBinding(@NonNull LinearLayout rootView, @NonNull View divider,
			@NonNull FrameLayout episodesContainer, @NonNull MultiStateView multiStateView,
			@NonNull VerticalGridView seasons, @NonNull TextView title) {
		this.rootView = rootView;
		this.divider = divider;
		this.episodesContainer = episodesContainer;
		this.multiStateView = multiStateView;
		this.seasons = seasons;
		this.title = title;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates with no parent and leaves the result unattached.
	 */
	@NonNull
	public static FragmentEpisodeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentEpisodeSelectorBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot false makes inflate return the layout's own root for bind. Attaching
		// happens separately through addView, which needs a non-null parent when attachToParent is
		// true.
		View root = inflater.inflate(R.layout.fragment_episode_selector, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentEpisodeSelectorBinding bind(@NonNull View rootView) {
		// Holds the id of the current lookup so the failure path can name it.
		int id;
		// Lookup order decides which id is reported when several are missing: divider is checked
		// first and title last.
		missingId: {
			id = ott.i7.mw.client.tv.R.id.divider;
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			id = R.id.episodesContainer;
			FrameLayout episodesContainer = ViewBindings.findChildViewById(rootView, id);
			if (episodesContainer == null) {
				break missingId;
			}

			id = ott.i7.mw.client.tv.R.id.multiStateView;
			MultiStateView multiStateView = ViewBindings.findChildViewById(rootView, id);
			if (multiStateView == null) {
				break missingId;
			}

			id = ott.i7.mw.client.tv.R.id.seasons;
			VerticalGridView seasons = ViewBindings.findChildViewById(rootView, id);
			if (seasons == null) {
				break missingId;
			}

			id = androidx.media.R.id.title;
			TextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			// The root must be a LinearLayout, or this cast throws ClassCastException.
			return new FragmentEpisodeSelectorBinding((LinearLayout) rootView, divider,
					episodesContainer, multiStateView, seasons, title);
		}
		// Converts the failed id into its resource name, for example one ending in id/seasons when
		// only the season grid is missing.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
