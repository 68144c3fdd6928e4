/*
 * Shows a leanback details screen for one movie. It takes the movie id from its arguments, hands
 * it to a view model, and draws whichever loading, error or content state the model emits; content
 * becomes a details row with action buttons, followed by screenshot, related-video and trailer
 * list rows. Action clicks, item clicks, media play keys and back presses go either to the model
 * or to a playback fragment added on top. The stream subscription lives in a disposable container
 * that is cleared on destroy.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent

import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnActionClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SparseArrayObjectAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.model.MovieDetailsViewModel
import com.belvofen.webtv.client.modern.model.data.Row
import com.belvofen.webtv.client.modern.presenter.ActionPresenter
import com.belvofen.webtv.client.modern.presenter.MediaClipPresenter
import com.belvofen.webtv.client.modern.presenter.PicturePresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitleDescriptionPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitleLogoPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitlePresenter
import com.belvofen.webtv.client.modern.presenter.selector.DetailsOverviewListRowPresenterSelector
import com.belvofen.webtv.client.modern.util.DefaultTarget
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackFragment
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.modern.util.setImageUrl
import com.belvofen.webtv.client.modern.util.toList
import com.belvofen.webtv.client.modern.util.toObjectAdapter
import com.belvofen.webtv.client.modern.util.ui.DispatchKeyEventDelegate
import com.belvofen.webtv.client.modern.util.ui.MultiStateDetailsFragment
import com.belvofen.webtv.client.modern.util.ui.OnBackPressedDelegate
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.util.getDrawableCompat
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.toLiveData
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.transition.Transition
import com.kennyc.view.MultiStateView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

/**
 * Starts in the LOADING view state. The listener and delegate interfaces are wired to this
 * instance in onCreate.
 */
class MovieDetailsFragment : MultiStateDetailsFragment(MultiStateView.ViewState.LOADING),
        OnActionClickedListener, BaseOnItemViewClickedListener<Any>, OnBackPressedDelegate, DispatchKeyEventDelegate {

    /**
     * Carries the movie id, so a click plays the movie this row was built for.
     */
    class PlayMovieAction(context: Context, val movieId: String) : Action(
            ACTION_PLAY,
            context.getString(R.string.play),
            null,
            context.getDrawableCompat(R.drawable.ic_play_selector)
    )

    /**
     * trailerId is a position in the movie's trailer list; createDetailsRow always passes 0, the
     * first trailer.
     */
    class PlayTrailerAction(context: Context, val movieId: String, val trailerId: Int) : Action(
            ACTION_TRAILER,
            context.getString(R.string.trailer),
            null,
            context.getDrawableCompat(R.drawable.ic_trailer_selector)
    )

    /**
     * This action and RemoveFromFavoritesAction share action slot 1 and are swapped by the
     * favorite-state observer in createDetailsRow.
     */
    class AddToFavoritesAction(context: Context) : Action(
            ACTION_ADD_TO_FAVORITES,
            context.getString(R.string.add_to_favorites),
            null,
            context.getDrawableCompat(R.drawable.ic_favorites_selector)
    )

    class RemoveFromFavoritesAction(context: Context) : Action(
            ACTION_REMOVE_FROM_FAVORITES,
            context.getString(R.string.remove_from_favorites),
            null,
            context.getDrawableCompat(R.drawable.ic_favorites_fill_selector)
    )

    /**
     * Carries the text so a click can show it in a dialog without asking the model again.
     */
    class SynopsisAction(context: Context, val synopsis: String) : Action(
            ACTION_SYNOPSIS,
            context.getString(R.string.plot_synopsis)
    )

    /**
     * Acts as the image-load target for the poster, and every callback puts its drawable on the
     * row: the placeholder while loading or after clearing, and the error drawable on failure.
     */
    class MovieOverviewRow(movie: VideoTitle) : DetailsOverviewRow(movie), DefaultTarget<Drawable> {
        /**
         * Holds the in-flight request so the image library can find it on this target and clear or
         * replace it.
         */
        private var request: Request? = null
        override fun getRequest() = request
        override fun setRequest(request: Request?) { this.request = request }

        override fun onLoadStarted(placeholder: Drawable?) {
            setImageDrawable(placeholder)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            setImageDrawable(errorDrawable)
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            setImageDrawable(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            setImageDrawable(placeholder)
        }
    }

    /**
     * onActionClicked dispatches on the action's class; these ids are the values given to the
     * Action constructors.
     */
    companion object {
        const val EXTRA_MOVIE_ID = "movie_id"
        const val ACTION_PLAY = 0L
        const val ACTION_TRAILER = 1L
        const val ACTION_ADD_TO_FAVORITES = 2L
        const val ACTION_REMOVE_FROM_FAVORITES = 3L
        const val ACTION_SYNOPSIS = 4L

        /**
         * For example, create("42") returns a fragment whose arguments map "movie_id" to "42",
         * which onCreate reads back.
         */
        fun create(movieId: String) =
                MovieDetailsFragment().apply {
                    arguments = bundleOf(
                            EXTRA_MOVIE_ID to movieId
                    )
                }
    }

    /**
     * The fragment's own request slot for image loading, kept the same way as in MovieOverviewRow.
     */
    private var request: Request? = null
    override fun getRequest() = request
    override fun setRequest(request: Request?) { this.request = request }

    /**
     * Lazy, so the view model is fetched on first use in onCreate, once the fragment exists.
     */
    private val model by lazy { ViewModelProviders.of(this).get(MovieDetailsViewModel::class.java) }
    private val disposables = CompositeDisposable()
    /**
     * The favorite-state live data observed by the current details row, kept so a rebuilt row can
     * detach the old observers first.
     */
    private var favoriteLiveData: LiveData<*>? = null

    /**
     * Chooses separate presenters for the details row and the list rows; its full-width presenter
     * receives action clicks.
     */
    private val selector = DetailsOverviewListRowPresenterSelector(
            VideoTitleDescriptionPresenter(),
            VideoTitleLogoPresenter()
    )
    private val adapter = ArrayObjectAdapter(selector)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listeners are set before any rows arrive, so the first clicks are already routed here.
        selector.fullWidthPresenter.onActionClickedListener = this
        onItemViewClickedListener = this

        showLoading()
        setAdapter(adapter)
        // A missing argument becomes an empty id.
        model.setMovieId(arguments?.getString(EXTRA_MOVIE_ID) ?: "")
        // Every emission replaces what is on screen.
        disposables += model.state.subscribe { state ->
            when (state) {
                is MovieDetailsViewModel.LoadingState -> showLoading()
                is MovieDetailsViewModel.ErrorState -> showError(state.error, model::resetState)
                is MovieDetailsViewModel.ContentState -> {
                    showContent()
                    // Replaces all rows at once; with a null diff callback nothing is diffed, so
                    // the details row is rebuilt on every content state. Rows that are none of the
                    // three known kinds become null and are dropped.
                    adapter.setItems(listOf(
                            createDetailsRow(state.movie))
                            + state.rows.mapNotNull { it.toListRow() },
                            null
                    )
                    // Passes null when the movie has no backgrounds.
                    loadBackground(state.movie.backgrounds.firstOrNull()?.path)
                }
            }
        }
    }

    override fun onDestroy() {
        // Cleared before super, so no later state emission touches a destroyed view.
        disposables.clear()
        super.onDestroy()
    }

    override fun dispatchKeyEvent(event: KeyEvent) = when {
        // Playback starts on the first key down only, not on repeat or release. Returning true
        // consumes the key, repeats included, so it isn't handled again.
        event.action != KeyEvent.ACTION_UP && event.keyCode in arrayOf(KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) -> {
            // Uses the model's current id, so after moving to a related video the movie now shown
            // is the one played.
            if (event.repeatCount == 0) add(MoviePlaybackFragment.create(model.currentMovieId))
            true
        }
        else -> false
    }

    /**
     * Actions of any other type are ignored.
     */
    override fun onActionClicked(action: Action) {
        when (action) {
            is SynopsisAction -> {
                // The OK button has no listener and only dismisses the dialog.
                AlertDialog.Builder(context)
                        .setTitle(R.string.plot_synopsis)
                        .setMessage(action.synopsis)
                        .setPositiveButton(R.string.ok, null).show()
            }
            is AddToFavoritesAction -> model.addToFavorites()
            is RemoveFromFavoritesAction -> model.removeFromFavorites()
            is PlayMovieAction -> add(MoviePlaybackFragment.create(action.movieId))
            is PlayTrailerAction -> add(MoviePlaybackFragment.create(action.movieId, action.trailerId))
        }
    }

    /**
     * The model decides how back is handled, and its result is returned as this delegate's result.
     */
    override fun onBackPressed() = model.back()

    /**
     * Each known row becomes a ListRow whose items are wrapped with a presenter for that item
     * type. While detached, the header falls back to empty text.
     */
    private fun Row<*>.toListRow(): ListRow? = when (this) {
        is MovieDetailsViewModel.ScreenshotsRow -> ListRow(
                HeaderItem(context?.getString(R.string.screenshots) ?: ""),
                toObjectAdapter(PicturePresenter())
        )
        is MovieDetailsViewModel.RelatedVideosRow -> ListRow(
                HeaderItem(context?.getString(R.string.related) ?: ""),
                toObjectAdapter(VideoTitlePresenter())
        )
        is MovieDetailsViewModel.TrailersRow -> ListRow(
                HeaderItem(context?.getString(R.string.trailers) ?: ""),
                toObjectAdapter(MediaClipPresenter())
        )
        else -> null
    }

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Any?) {
        when (item) {
            is VideoTitle -> {
                // A related video is opened in this same fragment: the new id makes the model emit
                // new states, and the list jumps to the top row without animation.
                model.setMovieId(item.id)
                setSelectedPosition(0, false)
            }
            is MediaClip -> {
                // The trailer id is the clip's position in the clicked row. For example, the third
                // clip gives 2; a clip not found gives -1, and the method returns without playing.
                val trailers = (row as? ListRow)?.adapter?.toList().orEmpty()
                val trailerId = trailers.indexOf(item).takeUnless { it < 0 } ?: return
                add(MoviePlaybackFragment.create(model.currentMovieId, trailerId))
            }
        }
    }

    /**
     * Actions live at fixed keys: 0 play, 1 favorites, 2 synopsis, 3 trailer. The sparse adapter
     * orders them by key, so the buttons keep their order whichever ones are present.
     */
    private fun createDetailsRow(movie: VideoTitle): DetailsOverviewRow {
        val row = MovieOverviewRow(movie)
        val adapter = SparseArrayObjectAdapter(ActionPresenter())
        adapter.set(0, PlayMovieAction(requireContext(), movie.id))
        if (!movie.synopsis.isNullOrBlank()) {
            // The fallback only meets the non-null parameter type, since blank synopses were
            // excluded just above.
            adapter.set(2, SynopsisAction(requireContext(), movie.synopsis ?: ""))
        }
        if (movie.trailers.isNotEmpty()) {
            adapter.set(3, PlayTrailerAction(requireContext(), movie.id, 0))
        }
        // The favorites button is offered only when the favorites menu item is available.
        if (MenuItemType.FAVORITES.isAvailable(requireContext())) {
            val removeAction = RemoveFromFavoritesAction(requireContext())
            val addAction = AddToFavoritesAction(requireContext())
            // Slot 1 toggles between add and remove depending on the favorite state
            favoriteLiveData?.removeObservers(this)
            // Each rebuild observes fresh live data; a null or false value shows the add action,
            // and true shows remove.
            val liveData = model.isMovieFavorite.toLiveData()
            favoriteLiveData = liveData
            liveData.observe(this) { isFavorite ->
                adapter.set(1, if (isFavorite == true) removeAction else addAction)
            }
        } else {
            // Leaves slot 1 empty when favorites are unavailable.
            adapter.clear(1)
        }
        row.actionsAdapter = adapter
        // Without a context the row is returned with its actions but no poster load.
        val context = context ?: return row
        row.setImageUrl(context, movie.posters.firstOrNull()?.path, R.drawable.ic_video_title_placeholder)
        return row
    }
}
