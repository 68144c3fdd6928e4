/*
 * Builds and fills leanback cards for TV show seasons. Bind sets the poster, title and episode
 * count, then subscribes the current profile to a visibility observer for the card's lock view.
 * That subscription lives in the view's tag_disposable tag. Bind disposes the previous
 * subscription before creating another, and unbind disposes it, so a recycled card follows only
 * its latest season. Focus marks the title and content row as selected.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import android.widget.TextView

import androidx.leanback.widget.Presenter

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.view.GlowLayout
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Represents TvShowSeason content in UI
 */
class TvShowSeasonCardPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.presenter_tv_show_season_card, parent, false)

        // Sets the initial glow color; the listener below switches it to modern_ui_item_glow_color
        // on the first focus change.
        view.findViewById<GlowLayout>(R.id.presenter_tv_show_season_card).setGlowColorRes(R.color.primary_selector_transparent)

        view.setOnFocusChangeListener { _, hasFocus ->
            view.findViewById<TextView>(R.id.title).setSelected(hasFocus)
            view.findViewById<LinearLayout>(R.id.content).setSelected(hasFocus)
            view.findViewById<GlowLayout>(R.id.presenter_tv_show_season_card).setGlowColorRes(R.color.modern_ui_item_glow_color)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, item: Any?) {
        val season = item as? TvShowSeason

        // Uses the season's first poster, or else the first poster of its parent; a season with no
        // posters shows the show's poster.
        val posterUrl = season
            ?.let { it.posters?.firstOrNull()?.path ?: it.parent?.posters?.firstOrNull()?.path }

        holder?.view?.findViewById<ImageViewCompat>(R.id.poster)?.loadUrl(posterUrl, R.drawable.ic_season_placeholder)
        holder?.view?.findViewById<TextView>(R.id.title)?.text = season?.title

        val episodesCount = season?.episodes?.size ?: 0
        holder?.view?.findViewById<TextView>(R.id.episodesCount)?.text =
            holder?.view?.context?.resources?.getQuantityString(R.plurals.episodes, episodesCount, episodesCount)
        // A season with no episodes hides the count instead of showing a zero plural.
        holder?.view?.findViewById<TextView>(R.id.episodesCount)?.visibility = if (episodesCount == 0) GONE else VISIBLE

        (holder?.view?.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
        // Returns when there is no view. The older subscription in the tag was disposed just
        // before this, so nothing from a previous bind keeps running.
        val context = holder?.view?.context ?: return
        val disposable = CustomerRepository.getInstance(context).currentProfile
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Profile.VisibilityObserver(
                holder.view.findViewById(R.id.lock),
                season?.pgRating ?: 0
            ))
        holder.view?.setTag(R.id.tag_disposable, disposable)
    }

    override fun onUnbindViewHolder(holder: ViewHolder?) {
        (holder?.view?.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
    }
}
