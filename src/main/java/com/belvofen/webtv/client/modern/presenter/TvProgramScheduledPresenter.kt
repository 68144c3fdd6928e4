/*
 * Builds and fills leanback cards for scheduled recordings. onCreateViewHolder inflates a card
 * sized to the screen and links focus to the selected state of the title and cancel button.
 * onBindViewHolder fills the title, channel name, time label and channel logo from a
 * TvChannelProgramRecording.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.AppCompatImageView
import androidx.leanback.widget.Presenter

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.DeviceRepository

class TvProgramScheduledPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.view_modern_item_scheduled, parent, false)
        // The card width is 70% of the screen width, truncated to an integer; for example, 1920 px
        // gives 1344 px.
        view.layoutParams.width = (DeviceRepository.screenWidth * 0.7).toInt()

        view.setOnFocusChangeListener { _, hasFocus ->
            view.findViewById<SubpixelTextView>(R.id.title).isSelected = hasFocus
            view.findViewById<Button>(R.id.cancel).isSelected = hasFocus
        }

        // Runs the listener once right away, so the title and cancel selection match the view's
        // current focus before any focus change happens.
        view.onFocusChangeListener?.let { it.onFocusChange(view, view.isFocused) }

        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val view = viewHolder.view

        // Any other item type yields null, so each text below is set to null.
        val recording = item as? TvChannelProgramRecording

        val posterUrl = recording?.itemPopulated?.parent?.logo?.path

        view.findViewById<SubpixelTextView>(R.id.title).text = recording?.itemPopulated?.title
        view.findViewById<SubpixelTextView>(R.id.channelName).text = recording?.itemPopulated?.parent?.title
        view.findViewById<SubpixelTextView>(R.id.date).text = recording?.itemPopulated?.getTimeLabel(viewHolder.view.context, true)
        view.findViewById<AppCompatImageView>(R.id.poster).loadUrl(posterUrl, R.drawable.ic_tv_channel_placeholder)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {

    }
}
