/*
 * Turns a TvShowSeason into a focusable tile for an ItemPresenter list. onCreateView inflates the
 * layout and ties the background's selected state to focus, and onBindView fills the tile for each
 * season and sends clicks to the constructor's callback.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.PresenterTvShowSeasonBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.util.ItemPresenter

/** A season of a TV show with its poster, title and year. */
class SeasonPresenter(private val onClick: (TvShowSeason) -> Unit) : ItemPresenter<TvShowSeason> {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        PresenterTvShowSeasonBinding.inflate(inflater, parent, false).root.apply {
            isFocusable = true
            // The binding is looked up from the view on each focus change rather than kept, so one
            // listener serves whichever season is bound later.
            setOnFocusChangeListener { v, hasFocus -> PresenterTvShowSeasonBinding.bind(v).bgView.isSelected = hasFocus }
        }

    override fun onBindView(view: View, item: TvShowSeason, position: Int, totalCount: Int) {
        val binding = PresenterTvShowSeasonBinding.bind(view)
        binding.poster.loadUrl(item.posters.firstOrNull()?.path, R.drawable.ic_video_title_placeholder)
        binding.title.text = item.title
        binding.year.text = item.year.toString()
        // The lock stays hidden for a season; no rating check is made here.
        binding.lock.visibility = View.GONE
        // Each bind replaces the click listener, so a recycled view calls back with its latest
        // season.
        view.setOnClickListener { onClick(item) }
    }
}
