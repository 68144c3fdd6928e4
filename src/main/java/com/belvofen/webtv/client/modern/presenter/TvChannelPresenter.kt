/*
 * Leanback presenter for TV channel tiles. Creating a view sets a glow colour and a focus listener
 * that shows the bottom bar only while the tile has focus. Binding fills the number, name and
 * logo, shows time-shift and catch-up indicators only when a non-null channel supports them, and
 * subscribes to the current profile stream so the lock icon follows the channel's PG rating. The
 * RxJava Disposable for that subscription lives in the view's tag under tag_disposable, so each
 * rebind or unbind of a recycled view can dispose the earlier subscription first.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.leanback.widget.Presenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.view.GlowLayout
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class TvChannelPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.presenter_tv_channel, parent, false)
        view.findViewById<GlowLayout>(R.id.tv_channel_presenter)
            .setGlowColorRes(R.color.primary_selector_transparent)
        // Every focus change, gained or lost, sets the glow to modern_ui_item_glow_color,
        // replacing the selector colour set at creation.
        view.setOnFocusChangeListener { v, hasFocus ->
            v.findViewById<LinearLayout>(R.id.bottomBar)
                .visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
            v.findViewById<GlowLayout>(R.id.tv_channel_presenter)
                .setGlowColorRes(R.color.modern_ui_item_glow_color)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {

        val channel = item as? TvChannel

        // A null item hides the badge, and its text becomes null as well.
        viewHolder.view.findViewById<TextViewCompat>(R.id.timeShift)
            .visibility = if (channel != null && channel.hasTimeShift()) View.VISIBLE else View.GONE
        viewHolder.view.findViewById<TextViewCompat>(R.id.timeShift).text = channel?.timeShift?.toString()
        viewHolder.view.findViewById<TextView>(R.id.name).text = channel?.title
        viewHolder.view.findViewById<TextView>(R.id.number).text = channel?.number?.toString()
        viewHolder.view.findViewById<ImageViewCompat>(R.id.catchup)
            .visibility = if (channel != null && channel.isCatchupAvailable) View.VISIBLE else View.GONE

        // Falls back to the placeholder drawable when the channel has no logos.
        viewHolder.view.findViewById<ImageViewCompat>(R.id.icon)
            .loadUrl(channel?.logos?.firstOrNull()?.path, R.drawable.ic_tv_channel_placeholder)

        (viewHolder.view.getTag(R.id.tag_disposable) as? Disposable)?.run { dispose() }

        // The earlier subscription has just been disposed, so a recycled view no longer drives its
        // lock from the previous channel's rating.
        val context = viewHolder.view.context
        // Results are observed on the main thread because the observer updates the lock view; a
        // null channel uses rating 0.
        val disposable = CustomerRepository.getInstance(context)
            .currentProfile
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Profile.VisibilityObserver(
                    viewHolder.view.findViewById<AppCompatImageView>(R.id.lock),
                    channel?.pgRating ?: 0
                )
            )

        // Stored on the view so the next bind or unbind can find and dispose this subscription.
        viewHolder.view.setTag(R.id.tag_disposable, disposable)
    }

    /**
     * Disposing stops lock updates for the recycled view; the tag is left in place, and disposing
     * it again on a later bind has no effect.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder.view.getTag(R.id.tag_disposable) as? Disposable)?.run { dispose() }
    }
}
