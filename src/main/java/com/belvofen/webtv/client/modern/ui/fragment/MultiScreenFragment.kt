/*
 * Builds a 2x2 grid of four players in code, then, once the view exists, binds each player to the
 * view lifecycle and fills them from the first channel list the repository emits. The grid is the
 * only shared state: onViewCreated reads the players back by index 0 to 3, in the order
 * onCreateView added them. Focus decides audio, because each player mutes itself when it loses
 * focus and focus goes to screen 0 after loading. The subscription lives with the view and is
 * disposed in onDestroyView.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.PlayerView
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.util.bundleOf
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Four TV channels at once: the channel of [channelId] and the three after it in the channel
 * list, in a 2x2 grid. Only the focused screen is heard.
 */
open class MultiScreenFragment : Fragment() {

    val channelId: String? get() = arguments?.getString(CHANNEL_ID)

    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        GridLayout(inflater.context).apply {
            columnCount = 2
            repeat(SCREENS) {
                addView(PlayerView(context).apply {
                    isFocusable = true
                    // Only screen 0 starts unmuted, which matches the focus requested on it once
                    // the channels arrive.
                    isMuted = it > 0
                    setOnFocusChangeListener { _, hasFocus -> isMuted = !hasFocus }
                }, GridLayout.LayoutParams(GridLayout.spec(it / 2, 1f), GridLayout.spec(it % 2, 1f)).apply {
                    // Zero size with weight 1f in both specs makes the four cells share the grid
                    // evenly; index 2, for example, lands in row 1, column 0.
                    width = 0
                    height = 0
                })
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val grid = view as GridLayout
        repeat(SCREENS) { (grid.getChildAt(it) as PlayerView).setLifecycleOwner(viewLifecycleOwner) }
        // firstElement takes only the first list emitted, so later changes to the channel list do
        // not reshuffle the screens, and the empty error handler ignores failures.
        disposable = TvRepository.getInstance(requireContext()).getTvChannels()
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ channels ->
                val first = channels.indexOfFirst { it.id == channelId }.coerceAtLeast(0)
                // A missing or unknown channelId gives -1, which is clamped to 0, so the grid
                // starts at the first channel. With 10 channels and the id at index 8, screens 0
                // and 1 get channels 8 and 9, and screens 2 and 3 get none.
                channels.drop(first).take(SCREENS).forEachIndexed { i, channel -> (grid.getChildAt(i) as PlayerView).setChannelId(channel.id) }
                grid.getChildAt(0).requestFocus()
            }, { })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }

    companion object {
        const val CHANNEL_ID = "channelId"
        private const val SCREENS = 4

        fun create(channelId: String) = MultiScreenFragment().apply { arguments = bundleOf(CHANNEL_ID to channelId) }
    }
}
