/*
 * Binds the episode playback footer layout. The two inflate overloads load the layout and pass its
 * root to bind, which looks up twelve required child views by id and hands them to the private
 * constructor, so every public field is non-null once an instance exists. A missing view ends bind
 * with a NullPointerException naming the first id not found, in lookup order. getRoot returns the
 * inflated ConstraintLayout, and the public fields give direct access to the position and duration
 * text views, the seek bar and the image buttons.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;

public final class FragmentEpisodePlaybackFooterBinding implements ViewBinding {

	/**
	 * Kept private and exposed only through getRoot, whose return type is ConstraintLayout so
	 * callers need no cast.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final TextView currentPosition;

	@NonNull
	public final AppCompatImageButton episodes;

	@NonNull
	public final AppCompatImageButton favorite;

	@NonNull
	public final AppCompatImageButton ff;

	@NonNull
	public final AppCompatImageButton next;

	@NonNull
	public final AppCompatImageButton playPause;

	@NonNull
	public final AppCompatImageButton previous;

	@NonNull
	public final AppCompatImageButton rev;

	@NonNull
	public final VideoSeekBar seekBar;

	@NonNull
	public final AppCompatImageButton settings;

	@NonNull
	public final AppCompatImageButton subtitles;

	@NonNull
	public final TextView totalDuration;

	/**
	 * Only bind calls this constructor, and only after every lookup has succeeded, so no argument
	 * reaching it is null.
	 */
	private FragmentEpisodePlaybackFooterBinding(@NonNull ConstraintLayout rootView, @NonNull
			TextView currentPosition, @NonNull AppCompatImageButton episodes,
			@NonNull AppCompatImageButton favorite, @NonNull AppCompatImageButton ff,
			@NonNull AppCompatImageButton next, @NonNull AppCompatImageButton playPause,
			@NonNull AppCompatImageButton previous, @NonNull AppCompatImageButton rev,
			@NonNull VideoSeekBar seekBar, @NonNull AppCompatImageButton settings,
			@NonNull AppCompatImageButton subtitles, @NonNull TextView totalDuration) {
		this.rootView = rootView;
		this.currentPosition = currentPosition;
		this.episodes = episodes;
		this.favorite = favorite;
		this.ff = ff;
		this.next = next;
		this.playPause = playPause;
		this.previous = previous;
		this.rev = rev;
		this.seekBar = seekBar;
		this.settings = settings;
		this.subtitles = subtitles;
		this.totalDuration = totalDuration;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates with no parent, so the root gets no layout params from a container and is not
	 * attached anywhere.
	 */
	@NonNull
	public static FragmentEpisodePlaybackFooterBinding inflate(
			@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentEpisodePlaybackFooterBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is passed as false so the inflater returns the layout's own root rather
		// than the parent. The parent only supplies layout params here, and the addView below does
		// any attaching. When attachToParent is true, parent must be non-null.
		View root = inflater.inflate(R.layout.fragment_episode_playback_footer, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentEpisodePlaybackFooterBinding bind(@NonNull View rootView) {
		// Declared outside the labeled block so that after a break it still holds the id whose
		// lookup just failed.
		int id;
		// Each lookup sets id first and breaks out of this block on a null result. Reaching the
		// return at the end means all twelve views were found.
		missingId: {
			id = ott.i7.mw.client.tv.R.id.currentPosition;
			TextView currentPosition = ViewBindings.findChildViewById(rootView, id);
			if (currentPosition == null) {
				break missingId;
			}

			id = ott.i7.mw.client.tv.R.id.episodes;
			AppCompatImageButton episodes = ViewBindings.findChildViewById(rootView, id);
			if (episodes == null) {
				break missingId;
			}

			id = ott.i7.mw.client.tv.R.id.favorite;
			AppCompatImageButton favorite = ViewBindings.findChildViewById(rootView, id);
			if (favorite == null) {
				break missingId;
			}

			id = R.id.ff;
			AppCompatImageButton ff = ViewBindings.findChildViewById(rootView, id);
			if (ff == null) {
				break missingId;
			}

			id = ott.i7.mw.client.tv.R.id.next;
			AppCompatImageButton next = ViewBindings.findChildViewById(rootView, id);
			if (next == null) {
				break missingId;
			}

			id = ott.i7.mw.client.tv.R.id.playPause;
			AppCompatImageButton playPause = ViewBindings.findChildViewById(rootView, id);
			if (playPause == null) {
				break missingId;
			}

			id = ott.i7.mw.client.tv.R.id.previous;
			AppCompatImageButton previous = ViewBindings.findChildViewById(rootView, id);
			if (previous == null) {
				break missingId;
			}

			id = R.id.rev;
			AppCompatImageButton rev = ViewBindings.findChildViewById(rootView, id);
			if (rev == null) {
				break missingId;
			}

			id = R.id.seekBar;
			VideoSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
			if (seekBar == null) {
				break missingId;
			}

			id = ott.i7.mw.client.tv.R.id.settings;
			AppCompatImageButton settings = ViewBindings.findChildViewById(rootView, id);
			if (settings == null) {
				break missingId;
			}

			id = ott.i7.mw.client.tv.R.id.subtitles;
			AppCompatImageButton subtitles = ViewBindings.findChildViewById(rootView, id);
			if (subtitles == null) {
				break missingId;
			}

			id = ott.i7.mw.client.tv.R.id.totalDuration;
			TextView totalDuration = ViewBindings.findChildViewById(rootView, id);
			if (totalDuration == null) {
				break missingId;
			}

			// The cast assumes the layout's root is a ConstraintLayout; any other root type throws
			// ClassCastException here.
			return new FragmentEpisodePlaybackFooterBinding((ConstraintLayout) rootView,
					currentPosition, episodes, favorite, ff, next, playPause, previous, rev,
					seekBar, settings, subtitles, totalDuration);
		}
		// getResourceName turns the numeric id into its package:type/name form for the message.
		// For example, if only the seek bar is absent, the eight lookups before it succeed and the
		// message ends in id/seekBar.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
