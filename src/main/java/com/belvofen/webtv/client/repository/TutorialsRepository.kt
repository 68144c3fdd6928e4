/*
 * Supplies the tutorial catalogue and the playback stream for one tutorial. The tutorials stream
 * re-emits whenever the config or the public API emits, and each time it prefixes every background
 * and poster path with the content server URL in place. getTutorialSource uses the current private
 * API and returns only the first stream that the API lists.
 */
package com.belvofen.webtv.client.repository

import android.content.Context

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.ApiException

import io.reactivex.Single
import io.reactivex.rxkotlin.Observables

import java.net.HttpURLConnection

class TutorialsRepository(context: Context) : ApiRepository(context) {

    companion object : AndroidSingleton<TutorialsRepository>() {
        override fun onCreateInstance(context: Context) = TutorialsRepository(context)
    }

    /**
     * Each new pairing of config and tutorials re-runs the prefixing on that tutorials object.
     */
    val tutorials = Observables.combineLatest(
            config,
            publicApi.switchMapSingle { it.getTutorials() }
    ) { config, tutorials ->
        tutorials.languages.forEach { language ->
            language.tutorials.forEach { tutorial ->
                tutorial.backgrounds.forEach { picture ->
                    picture.path = "${config.content.url}${picture.path}"
                }

                tutorial.posters.forEach { picture ->
                    picture.path = "${config.content.url}${picture.path}"
                }
            }
        }

        tutorials
    }

    fun getTutorialSource(tutorialId: String): Single<MediaStream> {
        // Only the API value present at call time is used; later changes do not re-run the
        // request.
        return privateApi.firstOrError().flatMap {
            it.getTutorialSource(tutorialId)
                .flatMap { streams ->
                    streams.firstOrNull()?.let {
                        Single.just(it)
                    } ?: Single.error(
                        ApiException(
                            context.getString(R.string.this_stream_is_temporarily_unavailable),
                            HttpURLConnection.HTTP_NOT_FOUND
                        )
                    )
                }
        }
    }
}
