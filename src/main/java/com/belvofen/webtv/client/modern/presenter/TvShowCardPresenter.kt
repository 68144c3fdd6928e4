/*
 * Builds and fills leanback cards for TV shows. Bind writes the poster, title, year, rating and
 * season count, then opens two RxJava subscriptions per card: unwatched progress from
 * TvShowsRepository, and the current profile routed to a visibility observer for the lock view.
 * The progress subscription is kept in a map keyed by the card view, and the lock subscription in
 * the view's tag_disposable tag. Each bind disposes the old subscription before subscribing, and
 * unbind disposes both, so a recycled card only follows its current show.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.leanback.widget.Presenter

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.view.GlowLayout
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Represents TvShow content in UI
 */
open class TvShowCardPresenter : Presenter() {

    /**
     * Maps each bound card view to its progress subscription; an entry stays until a rebind or
     * unbind removes it.
     */
    private val map = HashMap<View, Disposable?>()

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.presenter_tv_show_card, parent, false)

        // Sets the initial glow color; the first focus change switches it to
        // modern_ui_item_glow_color, whether the card gains or loses focus.
        view.findViewById<GlowLayout>(R.id.presenter_show_card).setGlowColorRes(R.color.primary_selector_transparent)

        view.setOnFocusChangeListener { _, hasFocus ->
            view.findViewById<TextView>(R.id.title).setSelected(hasFocus)
            view.findViewById<TextView>(R.id.year).setSelected(hasFocus)
            view.findViewById<LinearLayout>(R.id.info).visibility = if (hasFocus) VISIBLE else GONE
            view.findViewById<GlowLayout>(R.id.presenter_show_card).setGlowColorRes(R.color.modern_ui_item_glow_color)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, item: Any?) {
        val view = holder?.view ?: return

        val show = item as? TvShow

        val numberOfSeasons = show?.seasons?.size ?: 0

        // A missing rating defaults to 11.0, so it fails the check; for example, 7.5 shows the
        // rating and star, while null or 12.0 hides both.
        val hasRating = (show?.rating ?: 11.0) <= 10.0

        val repository = TvShowsRepository.getInstance(view.context)

        view.findViewById<ImageViewCompat>(R.id.poster).loadUrl(show?.posters?.firstOrNull()?.path, R.drawable.ic_video_title_placeholder)
        view.findViewById<TextView>(R.id.title).text = show?.title
        // A year of 0 is shown as empty text.
        view.findViewById<TextView>(R.id.year).text = (show?.year?.takeIf { it != 0 })?.toString()
        view.findViewById<TextView>(R.id.rating).text = show?.rating?.toString()
        view.findViewById<TextView>(R.id.rating).visibility = if (hasRating) VISIBLE else GONE
        view.findViewById<ImageViewCompat>(R.id.ratingStar).visibility = if (hasRating) VISIBLE else GONE
        view.findViewById<TextView>(R.id.seasonsCount).text = view.context.resources.getQuantityString(R.plurals.seasons, numberOfSeasons, numberOfSeasons)
        view.findViewById<TextView>(R.id.seasonsCount).visibility = if (numberOfSeasons != 0) VISIBLE else GONE
        // With neither a rating nor seasons, the info row stays transparent even when focus makes
        // it visible.
        view.findViewById<LinearLayout>(R.id.info).alpha = if (hasRating || numberOfSeasons > 0) 1.0f else 0f

        run {
            // Disposes the subscription from this view's previous bind, so a recycled card stops
            // receiving progress for its old show.
            map.remove(view)?.dispose()
            val progress = repository.getTvShowUnwatchedProgress(show?.id ?: "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Negative progress hides the bar; otherwise the fraction is scaled to a
                    // percent and truncated, so 0.427 gives 42.
                    view.findViewById<ProgressBar>(R.id.progress).progress = if (it >= 0f) (it * 100).toInt() else 0
                    view.findViewById<ProgressBar>(R.id.progress).visibility = if (it >= 0f) VISIBLE else GONE
                }
            map[view] = progress
        }

        run {
            (view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
            // Each current-profile emission reaches the lock view's observer on the main thread,
            // together with the show's pgRating, which is 0 when absent.
            val disposable = CustomerRepository.getInstance(view.context)
                .currentProfile
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Profile.VisibilityObserver(
                    view.findViewById(R.id.lock),
                    show?.pgRating ?: 0
                ))
            view.setTag(R.id.tag_disposable, disposable)
        }
    }

    override fun onUnbindViewHolder(holder: ViewHolder) {
        // Disposes both subscriptions, so an unbound card is no longer updated.
        map.remove(holder.view)?.dispose()
        (holder.view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
    }
}
