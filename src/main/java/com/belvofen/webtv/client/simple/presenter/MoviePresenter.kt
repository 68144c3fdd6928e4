/*
 * Binds a movie tile: poster or placeholder, title, a progress bar for playback already watched,
 * and a lock driven by the current profile. Each bind opens two repository subscriptions and
 * stores them in the view's tag. onUnbindView and the next bind of the same view dispose them, so
 * updates for a movie the view no longer shows cannot reach it. The focus frame follows focus
 * through a listener set once at creation.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.PresenterSimpleMovieBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ItemPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign

/** A movie poster with its title, watched progress and a lock for a rating above the profile's. */
class MoviePresenter(
    private val onClick: (VideoTitle) -> Unit,
    private val onLongClick: (View, VideoTitle) -> Boolean
) : ItemPresenter<VideoTitle> {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        PresenterSimpleMovieBinding.inflate(inflater, parent, false).root.apply {
            isFocusable = true
            // The views are looked up again on each focus change, since the listener is set at
            // creation, before any item is bound.
            setOnFocusChangeListener { v, hasFocus -> PresenterSimpleMovieBinding.bind(v).focusFrame.isSelected = hasFocus }
        }

    override fun onBindView(view: View, item: VideoTitle, position: Int, totalCount: Int) {
        val binding = PresenterSimpleMovieBinding.bind(view)
        binding.icon.loadUrl(item.posters.firstOrNull()?.path, R.drawable.ic_video_title_placeholder)
        binding.name.text = item.title
        view.setOnClickListener { onClick(item) }
        view.setOnLongClickListener { onLongClick(it, item) }
        // A recycled view drops the subscriptions of the movie it showed before.
        onUnbindView(view)
        val disposables = CompositeDisposable()
        disposables += MoviesRepository.getInstance(view.context).getMoviePlaybackProgress(item.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ progress ->
                binding.progress.progress = (progress * 100).toInt()
                // Progress is read as a fraction: 0.35 sets the bar to 35. A movie with progress 0
                // hides the bar.
                binding.progress.visibility = if (progress > 0) View.VISIBLE else View.GONE
            }, { binding.progress.visibility = View.GONE })
        disposables += CustomerRepository.getInstance(view.context).currentProfile
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Profile.VisibilityObserver(binding.lock, item.getPGRating()))
        // The tag lets onUnbindView find this view's subscriptions without the presenter keeping
        // per-view state.
        view.setTag(R.id.tag_disposable, disposables)
    }

    override fun onUnbindView(view: View) {
        (view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
    }
}
