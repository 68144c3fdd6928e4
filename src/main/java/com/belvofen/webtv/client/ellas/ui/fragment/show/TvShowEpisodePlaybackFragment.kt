/*
 * Plays one TV show episode, chosen by three string ids that the companion's args builds from an
 * episode. onCreate passes the ids to the model. onViewCreated feeds the player the episode and
 * each position the model emits. The footer button and the end of playback both step to the next
 * episode. onPause writes the player's position and duration back to the model before pausing
 * continues.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.ellas.ui.fragment.BasePlaybackFragment
import com.belvofen.webtv.client.ellas.ui.fragment.playbackButtons
import com.belvofen.webtv.client.ellas.viewmodel.show.TvShowEpisodePlaybackViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast

/**
 * An episode: plays from the saved position, saves the position when left, and goes on to the
 * next episode at the end or from the footer.
 */
class TvShowEpisodePlaybackFragment : BasePlaybackFragment() {
    val model: TvShowEpisodePlaybackViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // All three keys must hold non-null strings, or !! throws NullPointerException. Bundles
        // from args use these same keys.
        model.setEpisodeId(args.getString("tvShowId")!!, args.getString("seasonId")!!, args.getString("episodeId")!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model.episode.observe(viewLifecycleOwner) { playerView?.setEpisode(it) }
        // Each position the model emits restarts playback from that point through the base class's
        // playFromPosition.
        model.playbackPosition.observe(viewLifecycleOwner) { playFromPosition(it) }
        model.onError.observe(viewLifecycleOwner) { requireContext().toast(it.findMessage(context)) }
        // The empty observer keeps hasNextEpisode observed, so the value that onPlaybackFinished
        // reads stays current.
        model.hasNextEpisode.observe(viewLifecycleOwner) {}
    }

    override fun onCreateHeaderView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).also { header -> model.episode.observe(viewLifecycleOwner) { header.text = it.title } }

    /**
     * The subtitle button passes the show's id, taken two parents up from the episode (episode,
     * season, show), or null while no episode is loaded.
     */
    override fun onCreateFooterView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        playbackButtons(
            inflater.context,
            R.string.subtitles to { playerView?.subtitleSettings(tvShowId = model.episode.value?.parent?.parent?.id) },
            R.string.next to model::nextEpisode,
            R.string.favorite to model::toggleFavorite,
        )

    override fun onPlaybackFinished() {
        // At the end, playback moves on only if the model reports a next episode. Null counts as
        // none.
        if (model.hasNextEpisode.value == true) model.nextEpisode()
    }

    override fun onPause() {
        val player = playerView
        val position = player?.liveData?.currentPosition?.value
        val duration = player?.liveData?.totalDuration?.value
        // The position is saved only when both values are known and the duration is positive. For
        // example, a player reporting a duration of 0 saves nothing.
        if (position != null && duration != null && duration > 0) model.setEpisodePositionAndDuration(position, duration)
        super.onPause()
    }

    /**
     * args writes the keys that onCreate reads. The season and show ids come from the episode's
     * parents and may be null.
     */
    companion object {
        /** The arguments of the episodePlayback destination for this episode. */
        fun args(episode: TvShowEpisode) = bundleOf(
            "tvShowId" to episode.parent?.parent?.id,
            "seasonId" to episode.parent?.id,
            "episodeId" to episode.id
        )
    }
}
