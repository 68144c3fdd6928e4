/*
 * Plays live channels through TvPlaybackViewModel. The fragment gives the model a channel id. It
 * copies the model's loading state and streams onto the player base, shows errors and recording
 * results as toasts, and binds the footer's labels and buttons to the current channel and
 * programme. The catalog opens as a child fragment over this fragment's root view. While the child
 * back stack is non-empty, the footer is hidden and zap keys are not handled. MainActivity
 * delivers keys only between onResume and onPause. A running zap is cancelled when a zap key is
 * released or the fragment pauses.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv

import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.ViewFutureTvPlaybackFooterBinding
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.fragment.playback.PlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment
import com.belvofen.webtv.client.future.ui.viewmodel.TvPlaybackViewModel
import com.belvofen.webtv.client.modern.ui.fragment.MultiScreenFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.toast
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Live TV: the channel plays full screen under a footer with the channel, its current programme
 * and actions. Up and down zap (held, they keep zapping); the catalog opens over the player.
 */
class TvPlaybackFragment : PlaybackFragment(), MainActivity.KeyEventDispatcher {

    /** The channel list the playing channel was picked from. */
    sealed class Source : Parcelable {
        /**
         * With RawValue, Parcelize writes the wrapped entity with Parcel.writeValue, so it must be
         * a type Parcel can write at runtime.
         */
        @Parcelize
        class Languages(val language: @RawValue Language) : Source()

        @Parcelize
        class Countries(val country: @RawValue Country) : Source()

        @Parcelize
        class Genres(val genre: @RawValue Genre) : Source()

        @Parcelize
        class Categories(val category: @RawValue Category) : Source()
    }

    private val args by navArgs<TvPlaybackFragmentArgs>()
    val model by viewModels<TvPlaybackViewModel>()

    /**
     * Retry goes through the model. Any new stream then arrives through the mediaStream observer
     * set up in onCreate.
     */
    override fun reload() = model.retry()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // postValue queues the update for the main thread instead of setting the base's isLoading
        // inside this callback.
        model.isLoading.observe(this) { isLoading.postValue(it) }
        model.mediaStream.observe(this) { setMediaStream(it) }
        model.onError.observe(this) { context?.toast(it.findMessage(context)) }
        model.onRecordError.observe(this) { context?.toast(it.findMessage(context)) }
        model.onRecordSuccess.observe(this) { _: Any? -> context?.toast(R.string.program_recorded) }
        // This runs only on first creation. After a recreation the model from viewModels keeps
        // whichever channel was zapped to, and the argument must not reset it.
        if (savedInstanceState == null) model.setChannelId(args.channelId)
        // Passing false limits the callback to direct children, the catalog among them, and not
        // their nested fragments.
        childFragmentManager.registerFragmentLifecycleCallbacks(catalogCallbacks, false)
        // An empty back stack means the catalog is closed, so the footer shows and takes focus.
        // Any entry hides the footer. If the view is gone, footer is null and nothing happens.
        childFragmentManager.addOnBackStackChangedListener {
            footer?.run {
                isVisible = childFragmentManager.backStackEntryCount == 0
                if (isVisible) requestFocus()
            }
        }
    }

    override fun onCreateFooterView(inflater: LayoutInflater, root: ViewGroup?, savedInstanceState: Bundle?): View {
        val footer = ViewFutureTvPlaybackFooterBinding.inflate(inflater, root, false).root
        val favorite = footer.findViewById<Button>(R.id.favorite)
        model.currentChannel.observe(viewLifecycleOwner) {
            // For example, a channel numbered 5 and titled News reads "5. News". A null channel
            // clears the text.
            footer.findViewById<TextView>(R.id.channel).text = it?.let { channel -> "${channel.number}. ${channel.title}" }
        }
        model.currentProgram.observe(viewLifecycleOwner) { footer.findViewById<TextView>(R.id.program).text = it?.title }
        model.currentProgramProgress.observe(viewLifecycleOwner) {
            // The progress value is scaled by 1000 and truncated, so 0.2567 becomes 256.
            footer.findViewById<ProgressBar>(R.id.progress).progress = (it * 1000).toInt()
        }
        model.isCurrentChannelFavorite.observe(viewLifecycleOwner) {
            favorite.setText(if (it) R.string.remove_from_favorites else R.string.add_to_favorites)
        }
        favorite.setOnClickListener { model.toggleChannelFavorite() }
        footer.findViewById<View>(R.id.record).setOnClickListener { model.recordCurrentProgram() }
        footer.findViewById<View>(R.id.subtitles).setOnClickListener {
            // The id of the channel playing now is passed so the subtitle settings apply to it. It
            // may be null.
            subtitleSettings(tvChannelId = model.getCurrentChannelId().value)
        }
        footer.findViewById<View>(R.id.guide).setOnClickListener { findNavController().navigate(R.id.epg) }
        footer.findViewById<View>(R.id.catalog).setOnClickListener { openCatalog() }
        return footer
    }

    /** The catalog covers the player and takes the focus; the footer comes back once it closes. */
    private fun openCatalog() {
        val view = requireView()
        // The catalog is shown into a container found by id. A root without an id gets a generated
        // one, which later opens then reuse.
        if (view.id == View.NO_ID) view.id = View.generateViewId()
        // When a channel is picked in the catalog, its id goes to the model, which switches
        // playback the same way setChannelId does on start.
        CatalogFragment.create(model.getCurrentChannelId().value, args.source) { channelId ->
            model.setChannelId(channelId)
        }.show(view.id, childFragmentManager)
    }

    /**
     * This is looked up on each read and is null whenever the fragment has no view.
     */
    private val footer get() = view?.findViewById<View>(R.id.footer)

    /**
     * Each child view, the catalog's included, asks for focus in a posted runnable, which runs
     * after the view is attached.
     */
    private val catalogCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            v.post { v.requestFocus() }
        }
    }

    fun multiScreen(channelId: String) {
        // Opens the multiscreen destination with the given channel id as its argument.
        findNavController().navigate(R.id.multiscreen, bundleOf(MultiScreenFragment.CHANNEL_ID to channelId))
    }

    override fun onResume() {
        super.onResume()
        // Registering only while resumed keeps a paused fragment from receiving zap keys.
        MainActivity.registerKeyEventDispatcher(this)
    }

    override fun onPause() {
        super.onPause()
        MainActivity.unregisterKeyEventDispatcher(this)
        // Cancelling here stops zapping that a held key started, even if the key-up never arrives.
        model.cancelZap()
    }

    /** Keys go to the catalog while it is open. */
    override fun onKeyDown(keyCode: Int): Boolean {
        // Returning false leaves the key to normal dispatch, so the open catalog can handle it.
        if (childFragmentManager.backStackEntryCount > 0) return false
        when (keyCode) {
            // Up and channel-up zap to the next channel, down and channel-down to the previous
            // one. Each key-down while a key is held calls the model again.
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP -> model.zapNext()
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> model.zapPrevious()
            else -> return false
        }
        return true
    }

    override fun onKeyUp(keyCode: Int): Boolean {
        if (keyCode != KeyEvent.KEYCODE_DPAD_UP && keyCode != KeyEvent.KEYCODE_DPAD_DOWN &&
            keyCode != KeyEvent.KEYCODE_CHANNEL_UP && keyCode != KeyEvent.KEYCODE_CHANNEL_DOWN) return false
        // Releasing any of the four zap keys cancels zapping, even with the catalog open. The
        // release is consumed only when the catalog is closed, so the catalog still receives its
        // own key-ups.
        model.cancelZap()
        return childFragmentManager.backStackEntryCount == 0
    }
}
