/*
 * Shows a guide channel's logo or a placeholder and a "number. title" label. The Boolean of the
 * pair sets the activated state for the chosen channel, and a click passes the channel on.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.PresenterProgramGuideTvChannelBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.util.ItemPresenter

/** A channel of the programme guide (with whether it is the chosen one); a click chooses it. */
class ProgramGuideTvChannelPresenter(private val onClick: (TvChannel) -> Unit) : ItemPresenter<Pair<TvChannel, Boolean>> {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        PresenterProgramGuideTvChannelBinding.inflate(inflater, parent, false).root.apply { isFocusable = true }

    override fun onBindView(view: View, item: Pair<TvChannel, Boolean>, position: Int, totalCount: Int) {
        val binding = PresenterProgramGuideTvChannelBinding.bind(view)
        // Only the first logo is used; with no logos the path is null and the placeholder drawable
        // is passed along.
        binding.logo.loadUrl(item.first.logos.firstOrNull()?.path, R.drawable.ic_tv_channel_placeholder)
        // A channel numbered 5 titled News shows "5. News".
        binding.title.text = "${item.first.number}. ${item.first.title}"
        view.isActivated = item.second
        view.setOnClickListener { onClick(item.first) }
    }
}
