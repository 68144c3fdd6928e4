/*
 * Builds and fills channel tiles for an ItemPresenter list. onBindView sets the fixed parts from
 * the TvChannel, wires click and long-click to the constructor callbacks, then subscribes to the
 * current profile so the lock follows the profile's rating limit. The subscription is kept as a
 * view tag under R.id.tag_disposable, and onUnbindView disposes it.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.PresenterSimpleTvChannelBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ItemPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * A channel tile: logo, number and title, catch-up and time-shift marks, and a lock for a rating
 * above the profile's.
 */
class TvChannelPresenter(
    private val onClick: (TvChannel) -> Unit,
    private val onLongClick: (View, TvChannel) -> Boolean
) : ItemPresenter<TvChannel> {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        PresenterSimpleTvChannelBinding.inflate(inflater, parent, false).root.apply { isFocusable = true }

    override fun onBindView(view: View, item: TvChannel, position: Int, totalCount: Int) {
        val binding = PresenterSimpleTvChannelBinding.bind(view)
        binding.icon.loadUrl(item.logos.firstOrNull()?.path, R.drawable.ic_tv_channel_placeholder)
        // Number, a dot and the title: number 5 and title News give "5. News".
        binding.name.text = "${item.number}. ${item.title}"
        binding.catchup.visibility = if (item.isCatchupAvailable) View.VISIBLE else View.GONE
        binding.timeShift.visibility = if (item.hasTimeShift()) View.VISIBLE else View.GONE
        view.setOnClickListener { onClick(item) }
        view.setOnLongClickListener { onLongClick(it, item) }
        // The previous subscription is disposed first because views are recycled; without this,
        // the old channel's observer would keep driving this view's lock.
        onUnbindView(view)
        view.setTag(
            R.id.tag_disposable,
            CustomerRepository.getInstance(view.context).currentProfile
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Profile.VisibilityObserver(binding.lock, item.pgRating))
        )
    }

    /**
     * Does nothing when the tag holds no Disposable, as on a view that was never bound.
     */
    override fun onUnbindView(view: View) {
        (view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
    }
}
