/*
 * Binds one TvShow into a reusable card view: poster, title, year, click and long-click callbacks,
 * plus two live Rx subscriptions, one for the unwatched-progress bar and one for the lock icon
 * driven by the current profile and the show's rating. Each view owns at most one of each
 * subscription: the progress one is kept in the map keyed by the view, the profile one in the
 * view's tag. Both are disposed before a rebind stores new ones and again on unbind, so a recycled
 * card never keeps updating for a previous item.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ItemPresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class TvShowPresenter(
    private val onSeasonClick: (TvShow) -> Unit,
    private val onLongClick: (TvShow) -> Unit
) : ItemPresenter<TvShow> {

    /**
     * One progress subscription per currently bound view; entries are removed on rebind and
     * unbind, so the map does not grow past the views in use.
     */
    private val map = HashMap<View, Disposable>()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.presenter_tv_show, parent, false)
        // Focus is mirrored into the selected state of the background and title, so their
        // state-dependent styling follows focus.
        view.setOnFocusChangeListener { v, hasFocus ->
            v.findViewById<View>(R.id.bgView).isSelected = hasFocus
            v.findViewById<TextView>(R.id.title).isSelected = hasFocus
        }
        return view
    }

    override fun onBindView(view: View, item: TvShow, position: Int, totalCount: Int) {
        val context = view.context
        val tvShowsRepo = TvShowsRepository.getInstance(context)

        view.findViewById<ImageView>(R.id.poster)
            .loadUrl(item.posters.firstOrNull()?.path, R.drawable.ic_video_title_placeholder)
        view.findViewById<TextView>(R.id.title).text = item.title
        view.findViewById<TextView>(R.id.year).text = item.year.toString()

        view.setOnClickListener { onSeasonClick(item) }
        // Returning true consumes the long press, so the plain click listener is not also
        // triggered by it.
        view.setOnLongClickListener {
            onLongClick(item)
            true
        }

        map.remove(view)?.dispose()
        map[view] = tvShowsRepo.getTvShowUnwatchedProgress(item.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { unwatchedPercent ->
                view.findViewById<ProgressBar>(R.id.progress).apply {
                    // A negative value means no progress to show, so the bar is zeroed and hidden.
                    // Otherwise the fraction is scaled and truncated, so 0.376 becomes 37.
                    progress = if (unwatchedPercent < 0) 0 else (unwatchedPercent * 100).toInt()
                }
                view.findViewById<ProgressBar>(R.id.progress).apply {
                    visibility = if (unwatchedPercent < 0) View.GONE else View.VISIBLE
                }
            }

        (view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
        // The profile subscription lives in the tag rather than the map, so it is disposed through
        // the tag before replacement.
        view.setTag(
            R.id.tag_disposable,
            CustomerRepository.getInstance(view.context)
                .currentProfile
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Profile.VisibilityObserver(
                    view.findViewById(R.id.lock),
                    item.getPGRating()
                ))
        )
    }

    override fun onUnbindView(view: View) {
        super.onUnbindView(view)
        // Dropping both subscriptions here stops callbacks from touching a view that is detached
        // or about to show another show.
        map.remove(view)?.dispose()
        (view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
    }
}
