/*
 * Leanback presenter that binds VideoTitle items into poster cards with a title, year, rating,
 * duration, playback progress and a lock icon. Each bind first calls onUnbindViewHolder, so
 * subscriptions left by an earlier item on a reused holder are released. Duration and playback
 * position come from MoviesRepository as one combined stream, and the profile stream from
 * CustomerRepository drives the lock icon. The movie streams are held in the disposables map, and
 * the profile subscription is held in the view's tag_disposable tag.
 */
package com.belvofen.webtv.client.modern.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.leanback.widget.Presenter

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.view.GlowLayout
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class VideoTitlePresenter : Presenter() {
    /**
     * One CompositeDisposable per holder, created on a bind with a VideoTitle and removed on the
     * next unbind or rebind.
     */
    private val disposables = hashMapOf<Presenter.ViewHolder, CompositeDisposable>()

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.presenter_video_title, parent, false)
        view.findViewById<GlowLayout>(R.id.presenter_video_title).setGlowColorRes(R.color.primary_selector_transparent)
        view.setOnFocusChangeListener { view, hasFocus ->
            view.findViewById<TextView>(R.id.title).isSelected = hasFocus
            view.findViewById<TextView>(R.id.year).isSelected = hasFocus
            view.findViewById<LinearLayout>(R.id.content).isSelected = hasFocus
            // The info row takes space only while the card is focused; its alpha is set separately
            // once the duration is known.
            view.findViewById<LinearLayout>(R.id.info).visibility = if (hasFocus) View.VISIBLE else View.GONE
            view.findViewById<GlowLayout>(R.id.presenter_video_title).setGlowColorRes(R.color.modern_ui_item_glow_color)
        }
        return Presenter.ViewHolder(view)
    }

    /**
     * Returns an empty string for zero or negative durations. Both formatters use GMT, so the
     * millisecond count reads as time since midnight and H and m give whole hours and leftover
     * minutes. For example, 5,400,000 ms gives 1 for the hour and 30 for the minutes, joined by a
     * space, and 2,700,000 ms is under an hour, so only 45 minutes is shown.
     */
    private fun formatDuration(context: Context, duration: Long): String {
        if (duration <= 0) return ""
        val hFormatter = SimpleDateFormat("H '" + context.getText(R.string.h) + "'", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }
        val mFormatter = SimpleDateFormat("m '" + context.getText(R.string.m) + "'", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }
        return if (TimeUnit.MILLISECONDS.toHours(duration) < 1) {
            mFormatter.format(duration)
        } else {
            hFormatter.format(duration) + ' ' + mFormatter.format(duration)
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // Releases the previous item's subscriptions before new ones are made.
        onUnbindViewHolder(viewHolder)
        val context = viewHolder.view.context
        val videoTitle = item as? VideoTitle
        // Without a title the rating falls outside the valid 0..10 range
        val rating = videoTitle?.rating ?: 11.0
        val hasRating = rating <= 10.0
        // Visibility below still follows hasRating, so a rating above 10 gets text but stays
        // hidden.
        viewHolder.view.findViewById<TextView>(R.id.rating).text = if (videoTitle?.rating != null) videoTitle.rating.toString() else null
        viewHolder.view.findViewById<TextView>(R.id.rating).visibility = if (hasRating) View.VISIBLE else View.GONE
        viewHolder.view.findViewById<ImageViewCompat>(R.id.ratingStar).visibility = if (hasRating) View.VISIBLE else View.GONE
        viewHolder.view.findViewById<TextView>(R.id.title).text = videoTitle?.title
        viewHolder.view.findViewById<TextView>(R.id.year).text = if (videoTitle?.year != null) videoTitle.year.toString() else null
        val moviesRepository = MoviesRepository.getInstance(context)
        val isDisplayDuration = context.resources.getBoolean(R.bool.ui_display_movie_duration)
        if (videoTitle != null) {
            val disposable = disposables.getOrPut(viewHolder) { CompositeDisposable() }
            // combineLatest emits only once both sources have emitted. The duration is read even
            // when its display is turned off, because the progress bar needs it.
            disposable += Observables.combineLatest(moviesRepository.getMovieDuration(videoTitle.id), moviesRepository.getMoviePlaybackPosition(videoTitle.id))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Runtime is given in seconds
                        val duration = if (!isDisplayDuration) 0L else if (it.first <= 0) 1000L * videoTitle.runtime else it.first
                        // With display off the duration is 0, which formats to an empty string.
                        // Otherwise a non-positive stored duration falls back to runtime in
                        // milliseconds, so runtime 5400 gives 5,400,000.
                        val durationString = formatDuration(context, duration)
                        // The info row is fully transparent when there is neither a rating nor a
                        // duration text.
                        viewHolder.view.findViewById<LinearLayout>(R.id.info).alpha = if (hasRating || durationString.isNotBlank()) 1f else 0f
                        viewHolder.view.findViewById<TextView>(R.id.duration).text = durationString
                        viewHolder.view.findViewById<TextView>(R.id.duration).visibility = if (durationString.isBlank()) View.GONE else View.VISIBLE
                        // The maximum is the stored duration, not the runtime fallback; a negative
                        // position hides the bar.
                        viewHolder.view.findViewById<ProgressBar>(R.id.progress).max = it.first.toInt()
                        viewHolder.view.findViewById<ProgressBar>(R.id.progress).progress = it.second.toInt()
                        viewHolder.view.findViewById<ProgressBar>(R.id.progress).visibility = if (it.second < 0) View.GONE else View.VISIBLE
                    }
        } else {
            // INVISIBLE keeps the bar's layout space for cards without a title.
            viewHolder.view.findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE
        }
        val posterImage = videoTitle?.posters?.firstOrNull()?.path
        viewHolder.view.findViewById<ImageViewCompat>(R.id.poster).apply {
            loadUrl(posterImage, R.drawable.ic_video_title_placeholder)
        }
        val prevDisposable = viewHolder.view.getTag(R.id.tag_disposable) as? Disposable
        prevDisposable?.dispose()
        // pgRating falls back to 0 without a title. The Disposable is kept as a view tag, so the
        // next bind or unbind can dispose it.
        val disposable = CustomerRepository.getInstance(context)
            .currentProfile
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Profile.VisibilityObserver(viewHolder.view.findViewById<AppCompatImageView>(R.id.lock), videoTitle?.pgRating
                ?: 0))
        viewHolder.view.setTag(R.id.tag_disposable, disposable)
    }

    /**
     * Clears every holder's movie subscriptions when the presenter is collected; tag-held profile
     * subscriptions are left alone.
     */
    @Suppress("ProtectedInFinal")
    protected fun finalize() {
        for (disposable in disposables) {
            disposable.value.clear()
        }
        disposables.clear()
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        // Clears and forgets this holder's movie streams, then disposes its profile subscription.
        disposables.remove(viewHolder)?.clear()
        (viewHolder.view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
    }
}
