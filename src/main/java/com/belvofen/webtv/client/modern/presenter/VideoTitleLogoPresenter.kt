/*
 * Binds the logo area of a details overview row. It shows the row's image, drives a progress bar
 * from the movie's duration and playback position, and fits the image inside the view's max width
 * and height. It also keeps a parental-lock icon in sync with the current profile. That profile
 * subscription is stored as a view tag. The previous one is disposed before a new one is set, and
 * again on unbind, so one view never holds two.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.leanback.widget.DetailsOverviewLogoPresenter
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.Presenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables

class VideoTitleLogoPresenter: DetailsOverviewLogoPresenter() {

    override fun onCreateView(parent: ViewGroup): View {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.presenter_video_title_logo, parent, false)
        // Raises the logo along Z by the Leanback details overview elevation dimension.
        ViewCompat.setTranslationZ(root, parent.context.resources
            .getDimensionPixelSize(R.dimen.lb_details_overview_z).toFloat())

        return root
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        // A hard cast, so any item other than a DetailsOverviewRow throws here.
        val row = item as DetailsOverviewRow
        val view = viewHolder.view.findViewById<ImageViewCompat>(R.id.details_overview_image)
        val progress = viewHolder.view.findViewById<ProgressBar>(R.id.movieProgress)
        val repo = MoviesRepository.getInstance(viewHolder.view.context)
        val videoTitle = row.item as? VideoTitle

        view.setImageDrawable(row.imageDrawable)

        // The bar is driven by duration and position together, so it updates only after both
        // streams have emitted at least once.
        progress.bind(
         Observables.combineLatest(repo.getMovieDuration(videoTitle?.id ?: ""),
                        repo.getMoviePlaybackPosition(videoTitle?.id ?: "")),
            BindLogoFunction()
        )

        if (isBoundToImage(viewHolder as DetailsOverviewLogoPresenter.ViewHolder, row)) {
            if(viewHolder.isSizeFromDrawableIntrinsic) {
                view.layoutParams!!.width = row.imageDrawable.intrinsicWidth
                view.layoutParams!!.height = row.imageDrawable.intrinsicHeight
                // The image is scaled down uniformly by the smaller of the two fit ratios. For
                // example, 800x400 with max 400x300 gives 0.5 and 0.75, so 0.5 is used and the
                // result is 400x200; an image already inside the limits keeps ratio 1.
                if(view.maxWidth > 0 || view.maxHeight > 0) {
                    var ratio = 1f
                    if(view.maxWidth > 0 && view.layoutParams.width > view.maxWidth) {
                        ratio = view.maxWidth / view.layoutParams.width.toFloat()
                    }
                    if(view.maxHeight > 0 && view.layoutParams.height > view.maxHeight) {
                        ratio = (view.maxHeight / view.layoutParams.height.toFloat()).coerceAtMost(ratio)
                    }
                    view.layoutParams!!.width = (view.layoutParams.width.toFloat() * ratio).toInt()
                    view.layoutParams!!.height = (view.layoutParams.height.toFloat() * ratio).toInt()
                }
                // Assigning the params back makes the view request a new layout with the changed
                // size.
                view.layoutParams = view.layoutParams
            }

            (viewHolder).parentPresenter.notifyOnBindLogo(viewHolder.parentViewHolder)

            // Parental Control
            (viewHolder.view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
            // With no title, the rating defaults to 0. This subscription is made only when the row
            // is bound to an image.
            viewHolder.view.setTag(R.id.tag_disposable, CustomerRepository.getInstance(viewHolder.view.context)
                .currentProfile
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Profile.VisibilityObserver(viewHolder.view.findViewById<AppCompatImageView>(R.id.lock), videoTitle?.pgRating ?: 0))
            )
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) {
        super.onUnbindViewHolder(viewHolder)
        (viewHolder?.view?.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
    }
}
