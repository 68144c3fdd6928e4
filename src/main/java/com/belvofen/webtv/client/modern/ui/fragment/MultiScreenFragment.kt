package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.simple.util.bundleOf

/** Full-screen TV for several channels at once, opened for the channel of [channelId]. */
open class MultiScreenFragment : Fragment() {

    val channelId: String? get() = arguments?.getString(CHANNEL_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        const val CHANNEL_ID = "channelId"

        fun create(channelId: String) = MultiScreenFragment().apply { arguments = bundleOf(CHANNEL_ID to channelId) }
    }
}
