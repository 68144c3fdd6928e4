/*
 * Shows an NPVR recording as a glowing card with its title and a poster taken from the parent's
 * logo path. The view and its focus listener are set up once in onCreateViewHolder, and
 * onBindViewHolder only fills in the text and image. Binding does not reject item types: any item
 * that is not a recording is shown with empty values.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.leanback.widget.Presenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.view.GlowLayout

class TvProgramRecordingPresenter : Presenter() {
	override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
		return ViewHolder(
			LayoutInflater.from(parent.context)
				.inflate(R.layout.view_modern_item_recording, parent, false)
				.apply {
					findViewById<GlowLayout>(R.id.modern_item_recording)
						.setGlowColorRes(R.color.primary_selector_transparent)

					setOnFocusChangeListener { _, hasFocus ->
						findViewById<SubpixelTextView>(R.id.title).isSelected = hasFocus
						// Both gaining and losing focus set this same glow resource, so after the
						// first focus change the card keeps it.
						findViewById<GlowLayout>(R.id.modern_item_recording).setGlowColorRes(R.color.modern_ui_item_glow_color)
					}
				}
		)
	}

	override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
		val view = viewHolder.view

		// Any other item type becomes null, which clears the title and gives loadUrl a null path
		// along with the placeholder.
		val recording = item as? TvChannelProgramRecording

		view.findViewById<SubpixelTextView>(R.id.title).text = recording?.itemPopulated?.title

		view.findViewById<AppCompatImageView>(R.id.poster).loadUrl(recording?.itemPopulated?.parent?.logo?.path, R.drawable.ic_tv_channel_placeholder)
	}

	/**
	 * No per-item state is held, so there is nothing to release.
	 */
	override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
