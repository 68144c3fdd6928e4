/*
 * Shows one promo item, either playing its video sources through ExoPlayerAdapter or showing a
 * still image for four seconds. The surface is visible only when sources exist, and the image only
 * when they do not. Both paths end in STATE_ENDED handling, which finds an ItemFinishedListener on
 * the fragment, its parent fragments or its activity and calls onItemFinished. The player and the
 * timer are built in onResume and torn down in onPause, so each resume starts the item over.
 */
package com.belvofen.webtv.client.launcher.presenters

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.leanback.app.ProgressBarManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.google.android.exoplayer2.Player
import com.mux.stats.sdk.core.model.CustomerVideoData

class PromoFragment : Fragment(), Player.EventListener {
    /**
     * Read lazily from the arguments that create sets. Android 13 and later use the typed
     * getSerializable, and older versions use a safe cast. Either way the result is null when the
     * entry is absent or is not a Promo.
     */
    private val promo: Promo? by lazy {
        requireArguments().run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("promo", Promo::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable("promo") as? Promo
            }
        }
    }

    private var adapter: ExoPlayerAdapter? = null

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Sends the image timeout down the same path as a finished video, so both end in
     * onItemFinished.
     */
    private val finishRunnable = Runnable {
        onPlayerStateChanged(false, Player.STATE_ENDED)
    }

    private val progressBarManager = ProgressBarManager()
    /**
     * True until the first buffering event. Only onPlayerStateChanged clears it, so it stays false
     * across later resumes of the same instance.
     */
    private var firstStart = true


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(
            R.layout.view_future_promo_clip_item,
            container,
            false
        )
        // Uses the background path when the promo has no image path.
        view.findViewById<ImageView>(R.id.image).loadUrl(promo?.image?.path ?: promo?.background?.path, R.drawable.ic_promo_placeholder)
        val videoSources = promo?.sources ?: emptySet()
        view.findViewById<SurfaceView>(R.id.playbackSurface).isVisible = videoSources.isNotEmpty()
        view.findViewById<ImageView>(R.id.image).isVisible = videoSources.isEmpty()
        // The cast assumes the inflated root of the layout is a ViewGroup.
        progressBarManager.setRootView(view as ViewGroup)
        return view
    }

    override fun onResume() {
        super.onResume()

        val rootView = view ?: return

        // Drops any player left from an earlier resume before a new one is built.
        adapter?.release()
        adapter?.removeListener(this)
        adapter = null

        // Stops a timer from an earlier resume so that it cannot fire onItemFinished a second
        // time.
        handler.removeCallbacks(finishRunnable)

        val videoSources = promo?.sources ?: emptySet()
        if (videoSources.isEmpty()) {
            // An image-only promo finishes 4000 ms after resume.
            handler.postDelayed(finishRunnable, 4000)
        } else {
            adapter = ExoPlayerAdapter(requireContext())
                .also { it.addListener(this) }
            adapter?.setDisplay(rootView.findViewById(R.id.playbackSurface))
            adapter?.setMediaStreams(
                videoSources.toList(),
                CustomerVideoData()
            )
        }
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(finishRunnable)
        adapter?.removeListener(this)
        adapter?.release()
        adapter = null
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                // On the first buffering the still image stays up as a poster; a buffering event
                // later, for example after a stall, shows the spinner instead.
                if (firstStart) view?.findViewById<ImageView>(R.id.image)?.isVisible = true
                else progressBarManager.show()
                firstStart = false
            }
            Player.STATE_READY -> {
                view?.findViewById<ImageView>(R.id.image)?.isVisible = false
                progressBarManager.hide()
            }
            Player.STATE_ENDED -> {
                getListener(this)?.onItemFinished()
            }
        }
    }

    interface ItemFinishedListener {
        fun onItemFinished()
    }

    companion object {
        /**
         * Search order: the fragment itself, then each ancestor fragment recursively, then the
         * hosting activity. If none implements the interface, the result is null and
         * onItemFinished is skipped.
         */
        private fun getListener(fragment: Fragment): ItemFinishedListener? {
            if (fragment is ItemFinishedListener) {
                return fragment
            }
            val parentFragment = fragment.parentFragment
            if (parentFragment != null) {
                val listener = getListener(parentFragment)
                if (listener != null) return listener
            }
            return fragment.activity as? ItemFinishedListener
        }

        fun create(promo: Promo) = PromoFragment().apply {
            arguments = bundleOf("promo" to promo)
        }
    }
}
