/*
 * Binds the episode playback header layout. inflate loads the layout, and bind finds six required
 * children before building the instance, so the public fields are never null. The children are two
 * TextClock widgets for date and time and four text views for description, season title, title and
 * year. The first missing view in lookup order aborts bind with a NullPointerException carrying
 * its resource name.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class FragmentEpisodePlaybackHeaderBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final TextClock date;

	@NonNull
	public final TextView description;

	@NonNull
	public final TextView seasonTitle;

	@NonNull
	public final TextClock time;

	@NonNull
	public final TextView title;

	@NonNull
	public final TextView year;

	/**
	 * Reached only from bind after all six views were found.
	 */
	private FragmentEpisodePlaybackHeaderBinding(@NonNull ConstraintLayout rootView,
			@NonNull TextClock date, @NonNull TextView description, @NonNull TextView seasonTitle,
			@NonNull TextClock time, @NonNull TextView title, @NonNull TextView year) {
		this.rootView = rootView;
		this.date = date;
		this.description = description;
		this.seasonTitle = seasonTitle;
		this.time = time;
		this.title = title;
		this.year = year;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates detached, with no parent to supply layout params.
	 */
	@NonNull
	public static FragmentEpisodePlaybackHeaderBinding inflate(
			@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentEpisodePlaybackHeaderBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// With attachToRoot false the call returns the layout root itself, which bind then casts
		// to ConstraintLayout. addView attaches it afterwards when asked, and in that case parent
		// must not be null.
		View root = inflater.inflate(R.layout.fragment_episode_playback_header, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentEpisodePlaybackHeaderBinding bind(@NonNull View rootView) {
		int id;
		// On a null lookup the break leaves id holding the failed id, which the code after the
		// block reports.
		missingId: {
			id = ott.i7.mw.client.tv.R.id.date;
			TextClock date = ViewBindings.findChildViewById(rootView, id);
			if (date == null) {
				break missingId;
			}

			id = ott.i7.mw.client.tv.R.id.description;
			TextView description = ViewBindings.findChildViewById(rootView, id);
			if (description == null) {
				break missingId;
			}

			id = ott.i7.mw.client.tv.R.id.seasonTitle;
			TextView seasonTitle = ViewBindings.findChildViewById(rootView, id);
			if (seasonTitle == null) {
				break missingId;
			}

			id = androidx.media.R.id.time;
			TextClock time = ViewBindings.findChildViewById(rootView, id);
			if (time == null) {
				break missingId;
			}

			id = androidx.media.R.id.title;
			TextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			id = ott.i7.mw.client.tv.R.id.year;
			TextView year = ViewBindings.findChildViewById(rootView, id);
			if (year == null) {
				break missingId;
			}

			// Reached only when all six lookups returned views. A root that is not a
			// ConstraintLayout fails the cast with ClassCastException.
			return new FragmentEpisodePlaybackHeaderBinding((ConstraintLayout) rootView, date,
					description, seasonTitle, time, title, year);
		}
		// The message uses the resource name rather than the number; if only the year view is
		// missing, it ends in id/year.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
