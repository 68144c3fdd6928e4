/*
 * Binds episode cards showing a poster, a title, a watched-progress bar, a duration and a lock
 * icon. Each bind opens two Rx subscriptions for the card view. One combines duration and playback
 * progress from TvShowsRepository and is kept in a map keyed by the view. The other follows the
 * current profile and is kept in the view's tag. Binding disposes the earlier subscription of each
 * kind for that view before replacing it, and onUnbindViewHolder disposes both, so a recycled card
 * does not receive updates for an episode it no longer shows.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.leanback.widget.Presenter

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.view.GlowLayout
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables

import java.util.concurrent.TimeUnit

class EpisodeCardPresenter(
        private val displayTvShowTitle: Boolean = false
) : Presenter() {

    /**
     * Maps each bound card view to its progress subscription; this state is shared by every row
     * that uses this presenter instance.
     */
    private val map = HashMap<View, Disposable>()

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(
                R.layout.presenter_tv_show_episode_card, parent, false
        )
        // Sets the initial glow; the focus listener switches it to modern_ui_item_glow_color on
        // the first focus change, whether focus is gained or lost.
        root.findViewById<GlowLayout>(R.id.presenter_tv_show_episode_card)
                .setGlowColorRes(R.color.primary_selector_transparent)
        root.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            view.findViewById<TextView>(R.id.title).isSelected = hasFocus
            view.findViewById<GlowLayout>(R.id.presenter_tv_show_episode_card)
                    .setGlowColorRes(R.color.modern_ui_item_glow_color)
        }

        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder?, item: Any?) {
        val context = holder?.view?.context ?: return
        val tvShowsRepository = TvShowsRepository.getInstance(context)
        val episode = item as? TvShowEpisode
        // Falls back from the episode poster to the season poster, then to the show poster
        val poster = episode?.posters?.firstOrNull()?.path ?: episode?.parent?.posters?.firstOrNull()?.path ?: episode?.parent?.parent?.posters?.firstOrNull()?.path

        // The placeholder is used when the episode, season and show all lack a poster.
        holder.view.findViewById<ImageViewCompat>(R.id.poster).loadUrl(poster, R.drawable.ic_season_placeholder)

        // The show title is reached through two parent links (episode to season to show); a
        // missing part appears as the literal "null" in the template.
        holder.view.findViewById<TextView>(R.id.title).text = if (displayTvShowTitle) {
            "${episode?.parent?.parent?.title}: ${episode?.title}"
        } else {
            episode?.title
        }

        // Disposes the subscription left by an earlier bind of this recycled view before a new one
        // is stored.
        map.remove(holder.view)?.dispose()
        // combineLatest emits only after both streams have emitted, then again on each change to
        // either; a null episode queries the empty id.
        map[holder.view] = Observables.combineLatest(
                tvShowsRepository.getEpisodeDuration(episode?.id ?: ""),
                tvShowsRepository.getEpisodePlaybackProgress(episode?.id ?: "")
        ).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Progress is a fraction, so 0.42 becomes 42; a negative value means no progress,
            // which resets the bar to 0 and hides it.
            holder.view.findViewById<ProgressBar>(R.id.progress).progress = if (it.second >= 0) {
                (it.second * 100).toInt()
            } else {
                0
            }
            holder.view.findViewById<ProgressBar>(R.id.progress).visibility = if (it.second >= 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // A non-positive repository duration falls back to the runtime, multiplied by 1000 as
            // seconds: a runtime of 1500 gives 1,500,000 ms, which is 25 min. Anything under one
            // minute rounds down to 0 and hides the label.
            val durationValue = if (it.first <= 0) {
                episode?.runtime?.times(1000)?.toLong() ?: 0
            } else {
                it.first
            }
            val duration = TimeUnit.MILLISECONDS.toMinutes(durationValue)
            holder.view.findViewById<TextView>(R.id.duration).text = holder.view.context.getString(R.string.x_min, duration)
            holder.view.findViewById<TextView>(R.id.duration).visibility = if (duration == 0L) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        // The profile subscription lives in the view's tag, separate from the map, and is likewise
        // disposed before it is replaced.
        val disposable = holder.view.getTag(R.id.tag_disposable) as? Disposable

        disposable?.dispose()
        holder.view.setTag(
                R.id.tag_disposable,
                CustomerRepository.getInstance(holder.view.context).currentProfile
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Profile.VisibilityObserver(
                                holder.view.findViewById<AppCompatImageView>(R.id.lock),
                                episode?.pgRating ?: 0
                        ))
        )
    }

    /**
     * Disposes both subscriptions and drops the map entry, so unbound views are not kept in the
     * map.
     */
    override fun onUnbindViewHolder(holder: ViewHolder) {
        map.remove(holder.view)?.dispose()
        (holder.view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
    }
}
