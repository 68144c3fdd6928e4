/*
 * Shows one movie's details on a D-pad driven screen. It requests the movie by the navigation
 * argument's id, then fills the description, the play and resume buttons and a list of related
 * movies from the view model's observed streams. Focus is steered by hand: up from the related
 * list goes to resume or play, and left from that button goes to the activity menu. While the
 * fragment is resumed, a global focus listener pulls focus back into it whenever focus leaves it
 * for anything but the menu. Picking a related movie opens another instance of this screen, while
 * play and resume navigate to playback with a start position.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasMovieDetailsBinding
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.movies.MovieDetailsViewModel
import com.belvofen.webtv.client.future.util.navArgsSafe
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.reflect.KProperty1

/**
 * Fragment for details screen of movie title
 */
class MovieDetailsFragment :
    BaseFragment<FragmentEllasMovieDetailsBinding>() {

    private val args: MovieDetailsFragmentArgs by navArgsSafe()

    override fun onBindingCreated(binding: FragmentEllasMovieDetailsBinding, savedInstanceState: Bundle?) {
        binding.fragment = this
        // contentAdapter and moviePresenter are lazy, so both are created on this first access;
        // requireContext needs the fragment to be attached here.
        binding.relatedList.adapter = contentAdapter
        // Every DPAD_UP event is consumed, both its down and its up action, but focus moves only
        // on ACTION_DOWN, so one press moves focus once; other keys fall through to the list.
        binding.relatedList.setOnKeyInterceptListener { event ->
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        // The resume button is visible only when a saved position above zero
                        // exists, so it is preferred over play.
                        if (binding.resumeMovie.visibility == View.VISIBLE) {
                            binding.resumeMovie.requestFocus()
                        } else {
                            binding.playMovie.requestFocus()
                        }
                    }
                    true
                }
                else -> false
            }
        }
        // The three buttons make the same animateScroll call with the text's height and -1, on
        // gaining and on losing focus alike.
        binding.addToMyList.setOnFocusChangeListener { _, _ ->
            binding.descriptionText.animateScroll(binding.descriptionText.height, -1)
        }
        binding.resumeMovie.setOnFocusChangeListener { _, _ ->
            binding.descriptionText.animateScroll(binding.descriptionText.height, -1)
        }
        binding.playMovie.setOnFocusChangeListener { _, _ ->
            binding.descriptionText.animateScroll(binding.descriptionText.height, -1)
        }
        binding.addToMyList.setOnClickListener {
            // The toggle uses the navigation argument's id, not the id of the loaded movie.
            viewModel.toggleMovieFavorite(args.movieId)
        }

        observe(viewModel.viewState) {
            onMovieViewStateUpdate(it)
        }
        observe(viewModel.movie) {
            onMovieUpdated(it)
        }
        observe(viewModel.relatedMovies) {
            contentAdapter.submit(it)
        }

        viewModel.searchMovie(args.movieId)
        // The position is in milliseconds and is printed as a GMT Date, so the epoch offset reads
        // as elapsed time. For example, 3,725,000 ms is at least 3,600,000 and shows as 1:02:05,
        // while 125,000 ms shows as 02:05; zero or less hides the button.
        observe(viewModel.playbackPosition) { position ->
            if (position > 0L) {
                binding.resumeMovie.visibility = View.VISIBLE
                // Hours are shown only for positions of an hour or longer
                val format = if (position >= TimeUnit.HOURS.toMillis(1)) timeFormatWithHOurs else timeFormatWithoutHOurs
                binding.resumeMovie.text = getString(
                    R.string.ellas_resume_movie,
                    format.format(Date(position))
                )
            } else {
                binding.resumeMovie.visibility = View.GONE
            }
        }
    }

    override fun onKeyDown(keyCode: Int): Boolean {
        // In right-to-left layouts, the key that points toward the menu is DPAD_RIGHT.
        val isRtl = resources.getBoolean(R.bool.is_right_to_left)
        val leftKey = if (isRtl) KeyEvent.KEYCODE_DPAD_RIGHT else KeyEvent.KEYCODE_DPAD_LEFT
        val movieButton = if (binding.resumeMovie.isVisible) binding.resumeMovie else binding.playMovie
        // Only the visible movie button hands focus to the menu, and only on the leftward key; any
        // other case returns false so the key is handled elsewhere.
        if (!movieButton.isFocused || keyCode != leftKey) {
            return false
        }
        // Gives the menu's requestFocus result, or false when there is no activity or menu.
        return MainActivity.get(this)?.menu?.requestFocus() ?: false
    }

    override val defaultFocus: KProperty1<FragmentEllasMovieDetailsBinding, View> =
        FragmentEllasMovieDetailsBinding::playMovie

    /**
     * GMT stops the local zone offset from shifting the duration, and a single H leaves hours
     * unpadded.
     */
    private val timeFormatWithHOurs = SimpleDateFormat("H:mm:ss", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    private val timeFormatWithoutHOurs = SimpleDateFormat("mm:ss", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    val viewModel: MovieDetailsViewModel by viewModels()
    /**
     * "focused" is the fragment's root view. hasFocus is true if it or any descendant holds focus,
     * so this acts only when focus has left the whole fragment and is not in the menu.
     */
    private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
        val focused = view
        if (focused?.hasFocus() != true) {
            if (MainActivity.get(this)?.menu?.hasFocus() != true) {
                focused?.requestFocus()
            }
        }
    }

    /**
     * Lazy, and bound to the fragment's lifecycle, because the presenter outlives each view.
     */
    private val moviePresenter by lazy {
        // A click opens this same screen for the related movie. On every bind, the row's root
        // focus listener is set so that gaining focus smooth-scrolls the page down by the scroll
        // container's height.
        MovieItemPresenterBuilder()
            .setLifecycleOwner(this)
            .setOnItemClickListener { _, video, _ ->
                openMovieDetails(video.id)
            }
            .onBindingBound { itemBinding, _, _ ->
                itemBinding.root.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) binding.rootView.smoothScrollTo(0, binding.scrollContainer.height)
                }
            }
            .build()
    }

    private val contentAdapter by lazy {
        // A single presenter handles every related item.
        RecyclerViewAdapter(
            requireContext(),
            arrayOf(moviePresenter)
        )
    }

    private fun openMovieDetails(movieId: String) {
        // Pushes a new details destination, which loads its own movie from the id argument.
        findNavController().navigate(
            MovieDetailsFragmentDirections
                .actionMovieDetailsToMovieDetails(movieId)
        )
    }

    private fun onMovieViewStateUpdate(state: State) {
        this.state = state
    }

    /**
     * The children are hidden first, and the reset runs in post after layout, so the content stays
     * invisible until the scroll is back at the top.
     */
    private fun onMovieUpdated(movie: VideoTitle) {
        binding.scrollContainer.children.forEach {
            it.alpha = 0f
        }
        binding.descriptionText.text = "${movie.title}\n${movie.plot}"
        binding.playMovie.setOnClickListener { playMovie(movie) }
        // The position is read at click time, not at bind time, and a null value makes the click
        // do nothing; play always starts from 0.
        binding.resumeMovie.setOnClickListener { viewModel.playbackPosition.value?.let { playMovie(movie, it) } }
        binding.rootView.post {
            // Smooth scrolling is off for the fullScroll call so the jump to the top is instant,
            // then it is turned back on for the later item-focus scrolls.
            binding.rootView.isSmoothScrollingEnabled = false
            binding.rootView.fullScroll(View.FOCUS_UP)
            binding.rootView.isSmoothScrollingEnabled = true
            binding.scrollContainer.children.forEach {
                it.alpha = 1f
            }
            if (binding.resumeMovie.visibility == View.VISIBLE) {
                binding.resumeMovie.requestFocus()
            } else {
                binding.playMovie.requestFocus()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Adding here and removing the same instance in onPause limits the focus pull to the
        // resumed state; a null view skips both.
        view?.viewTreeObserver?.addOnGlobalFocusChangeListener(focusListener)
    }

    override fun onPause() {
        super.onPause()
        view?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusListener)
    }

    private fun playMovie(movie: VideoTitle, startFrom: Long = 0L) {
        // startFrom is the millisecond position handed to the playback destination.
        findNavController().navigateSafe(
            MovieDetailsFragmentDirections
                .actionMovieDetailsToMoviePlayback(
                    movie.id,
                    startFrom
                )
        )
    }
}
