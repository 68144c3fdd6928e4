/*
 * Fills a details-screen text panel from a VideoTitle: the title, a duration or count line, the
 * year, the MPAA rating image, the synopsis, and the studio, director and producer blocks. Chips
 * come from four repository streams. Each stream is filtered to the IDs that the title references,
 * and the four results are merged into one list. Both the chip adapter and the subscription
 * container are fields of the presenter, so every view holder it creates shares them. Async work
 * runs only between bind and unbind.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.simple.util.getImageDrawable
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class VideoTitleDescriptionPresenter: Presenter() {

    /**
     * A single chip list is shared by all view holders from this presenter, so the latest bind
     * decides what every tags RecyclerView shows.
     */
    private val chipsAdapter = ArrayObjectAdapter(ChipPresenter())
    /**
     * Holds the duration and chip subscriptions of every bound holder; onUnbindViewHolder clears
     * them all at once.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.presenter_video_title_description, parent, false)

        view.findViewById<RecyclerView>(R.id.tags).apply {
            adapter = ItemBridgeAdapter(chipsAdapter)
        }

        // Searches the whole window hierarchy for details_frame and sets its height to
        // WRAP_CONTENT (-2). When the frame is absent, the fallback params are built but never
        // applied, because the assignment is skipped on null.
        val root = parent.rootView.findViewById<View>(R.id.details_frame)
        val lp = root?.layoutParams ?: ViewGroup.LayoutParams(-1, -2)
        lp.height = -2
        root?.layoutParams = lp

        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // A safe cast, so a non-VideoTitle item binds as null, and every field below falls back to
        // null, empty or zero.
        val videoTitle = item as? VideoTitle
        val ctx = viewHolder.view.context
        val repo = MoviesRepository.getInstance(viewHolder.view.context)

        viewHolder.view.findViewById<SubpixelTextView>(R.id.title).text = videoTitle?.title
        when(videoTitle) {
            is TvShow -> {
                // A show reports its season count through a plural resource, for example 3 seasons
                // picks the "other" form with the argument 3.
                viewHolder.view.findViewById<SubpixelTextView>(R.id.duration)
                    .text = viewHolder.view.context.resources
                    .getQuantityString(R.plurals.seasons, videoTitle.seasons.size, videoTitle.seasons.size)
                viewHolder.view.findViewById<SubpixelTextView>(R.id.duration).isVisible = true
            }
            is TvShowSeason -> {
                viewHolder.view.findViewById<SubpixelTextView>(R.id.duration)
                    .text = viewHolder.view.context.resources
                    .getQuantityString(R.plurals.episodes, videoTitle.episodes.size, videoTitle.episodes.size)
                viewHolder.view.findViewById<SubpixelTextView>(R.id.duration).isVisible = true
            }
            else -> {
                // A resource flag decides whether plain titles fetch a duration at all; when it is
                // off the text is cleared, but the view's visibility is left as it was.
                val displayDuration = ctx.resources.getBoolean(R.bool.ui_display_movie_duration)

                when {
                    displayDuration -> {
                        // The runtime is multiplied by 1000 into the millisecond scale that the
                        // subscriber converts, and a missing id or runtime is passed as an empty
                        // string or 0.
                        disposables += repo.getMovieDuration(videoTitle?.id ?: "", (videoTitle?.runtime ?: 0) * 1000L)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { duration ->
                                viewHolder.view.findViewById<SubpixelTextView>(R.id.duration).text =
                                        ctx.getString(R.string.x_min, TimeUnit.MILLISECONDS.toMinutes(duration))
                                // For example, a duration of 5,400,000 ms shows as 90 min; a
                                // duration of 0 hides the field.
                                viewHolder.view.findViewById<SubpixelTextView>(R.id.duration).isVisible = (duration > 0)
                            }
                    }
                    else -> viewHolder.view.findViewById<SubpixelTextView>(R.id.duration).text = ""
                }
            }
        }
        viewHolder.view.findViewById<SubpixelTextView>(R.id.year).text = videoTitle?.year?.toString()
        val mpaaRatingImage = videoTitle?.mpaaRating?.getImageDrawable(ctx)
        viewHolder.view.findViewById<ImageViewCompat>(R.id.mpaaRating).apply {
            setImageDrawable(mpaaRatingImage)
            isVisible = (mpaaRatingImage != null)
        }

        viewHolder.view.findViewById<SubpixelTextView>(R.id.description).text = videoTitle?.synopsis

        // The block below pairs each ListItem with a view ID at the same index. An index beyond
        // the ID list skips that item. The title's plural is chosen from the count, with null
        // counted as 0, and both the title and the names are hidden when the joined names are null
        // or empty.
        val studios = videoTitle?.studios
        listOf(
               ListItem(ctx.resources.getQuantityText(R.plurals.studios, studios?.size ?: 0),
                                       studios?.joinToString("\n")),
        ).forEachIndexed { index, listItem ->
            viewHolder.view.findViewById<SubpixelTextView>(
                listOf(R.id.studioTitle).getOrNull(index) ?: return@forEachIndexed
            ).apply {
                text = listItem.title
                isVisible = !listItem.text.isNullOrEmpty()
            }
            viewHolder.view.findViewById<SubpixelTextView>(
                listOf(R.id.studio).getOrNull(index) ?: return@forEachIndexed
            ).apply {
                text = listItem.text
                isVisible = !listItem.text.isNullOrEmpty()
            }
        }

        // Directors use the same index pairing, plural choice and hiding rules as studios, joined
        // one name per line.
        val directors = videoTitle?.directors
        listOf(
               ListItem(ctx.resources.getQuantityText(R.plurals.directors, directors?.size ?: 0),
                                       directors?.joinToString("\n")),
        ).forEachIndexed { index, listItem ->
            viewHolder.view.findViewById<SubpixelTextView>(
                listOf(R.id.directorTitle).getOrNull(index) ?: return@forEachIndexed
            ).apply {
                text = listItem.title
                isVisible = !listItem.text.isNullOrEmpty()
            }
            viewHolder.view.findViewById<SubpixelTextView>(
                listOf(R.id.director).getOrNull(index) ?: return@forEachIndexed
            ).apply {
                text = listItem.text
                isVisible = !listItem.text.isNullOrEmpty()
            }
        }
        // Producers use the same index pairing, plural choice and hiding rules as studios, joined
        // one name per line.
        val producers = videoTitle?.producers
        listOf(
               ListItem(ctx.resources.getQuantityText(R.plurals.producers, producers?.size ?: 0),
                                       producers?.joinToString("\n")),
        ).forEachIndexed { index, listItem ->
            viewHolder.view.findViewById<SubpixelTextView>(
                listOf(R.id.producerTitle).getOrNull(index) ?: return@forEachIndexed
            ).apply {
                text = listItem.title
                isVisible = !listItem.text.isNullOrEmpty()
            }
            viewHolder.view.findViewById<SubpixelTextView>(
                listOf(R.id.producer).getOrNull(index) ?: return@forEachIndexed
            ).apply {
                text = listItem.text
                isVisible = !listItem.text.isNullOrEmpty()
            }
        }
        // chips
        disposables += Observable.combineLatest(repo.genres.map {
                // combineLatest emits nothing until all four sources have emitted once, then
                // re-emits on any change. The output order is genres, categories, languages, then
                // countries.
                it.filter { genre -> videoTitle?.genres?.contains(genre.id) ?: false }
            },
            repo.categories.map {
                it.filter { category -> videoTitle?.categories?.contains(category.id) ?: false }
            },
            repo.languages.map {
                it.filter { language -> videoTitle?.languages?.contains(language.id) ?: false }
            },
            repo.countries.map {
                it.filter { country -> videoTitle?.countries?.contains(country.id) ?: false }
            },
            { genres, categories, languages, countries ->
                genres + categories + languages + countries
            }).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ErrorHandler(viewHolder.view.context),
                onNext = {
                    chipsAdapter.setItems(it, null)
                }
            )
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        // Clearing disposes every subscription in the shared container, not just the ones made for
        // this holder, and the container stays usable for later binds.
        disposables.clear()
    }

    /**
     * A heading paired with its newline-joined names; a null text hides both views.
     */
    data class ListItem(val title: CharSequence, val text: CharSequence?)
}
