/*
 * Turns app events into an event name plus key-value pairs. Each event is written to logcat at
 * debug level and added as a Sentry breadcrumb in the "analytics" category. Every public function
 * goes through the single private log method, so the format is the same everywhere. Nothing is
 * sent by itself; breadcrumbs only travel with a later Sentry event.
 */
package com.belvofen.webtv.client.repository.analytics

import android.content.Context
import android.util.Log
import com.google.android.exoplayer2.ExoPlaybackException
import io.sentry.Breadcrumb
import io.sentry.Sentry

/**
 * Records what the user watches and does as analytics breadcrumbs, sent with the next crash
 * report.
 */
object AnalyticsTracker {

    /**
     * Only records an app_start breadcrumb with the package name; Sentry has to be initialised
     * elsewhere.
     */
    fun init(context: Context) {
        log("app_start", "package" to context.packageName)
    }

    fun logLogin() = log("login")

    fun logMovieView(id: String) = log("movie_view", "id" to id)

    fun logMovieWatched(id: String, position: Long) = log("movie_watched", "id" to id, "position" to position)

    fun logMovieFavorite(id: String, favorite: Boolean) = log("movie_favorite", "id" to id, "favorite" to favorite)

    fun logTvChannelView(id: String) = log("tv_channel_view", "id" to id)

    fun logTvChannelFavorite(id: String, favorite: Boolean) = log("tv_channel_favorite", "id" to id, "favorite" to favorite)

    fun logTvChannelPlaybackError(id: String, url: String?, error: ExoPlaybackException) =
        log("tv_channel_playback_error", "id" to id, "url" to url, "type" to error.type, "message" to error.message)

    fun logRadioChannelView(id: String) = log("radio_channel_view", "id" to id)

    fun logRadioChannelFavorite(id: String, favorite: Boolean) = log("radio_channel_favorite", "id" to id, "favorite" to favorite)

    /**
     * Null values differ between the two outputs: logcat shows them, but breadcrumb data leaves
     * them out. For example, logTvChannelPlaybackError("5", null, e) logs
     * "tv_channel_playback_error id=5, url=null, type=…, message=…", while the breadcrumb has no
     * url entry.
     */
    private fun log(event: String, vararg data: Pair<String, Any?>) {
        Log.d("Analytics", "$event ${data.joinToString { "${it.first}=${it.second}" }}")
        Sentry.addBreadcrumb(Breadcrumb().apply {
            category = "analytics"
            message = event
            data.forEach { (key, value) -> if (value != null) setData(key, value) }
        })
    }
}
