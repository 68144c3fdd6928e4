/*
 * Leanback presenter that inflates a subscription card and fills it from a Subscription item: the
 * first product's poster and title, the activation and expiry dates, and, for active subscriptions
 * only, an elapsed-time progress bar and the formatted time left. Each bind recomputes everything
 * from the item and the current clock, and no state is kept between binds, so unbinding does
 * nothing.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.api.entities.customer.SubscriptionStatus
import com.belvofen.webtv.client.modern.util.DateUtil
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import java.text.SimpleDateFormat

class SubscriptionPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.presenter_subscription, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {

        // Default-locale date format, created anew on each bind.
        val dateFormat = SimpleDateFormat.getDateInstance()
        val subscription = item as? Subscription
        val context = viewHolder?.view?.context

        // Missing dates fall back to 1 ms after the epoch, so the text fields still get a
        // formattable value.
        val activated = subscription?.created?.time ?: 1L
        val expires = subscription?.expires?.time ?: 1L
        val now = System.currentTimeMillis()
        // A null item or any status other than ACTIVE counts as inactive, which hides the progress
        // bar and time-left text below.
        val isInactive = subscription?.status != SubscriptionStatus.ACTIVE

        val timeLeft = expires - now
        // Share of the subscription period already used, in percent: activated at day 0, expiring
        // at day 100 and now at day 25 gives timeLeft 75 days, 1 - 75/100 = 0.25, so progress is
        // 25.
        val progress = 100 * (1 - (timeLeft / (expires - activated).toDouble()))
        val timeLeftFormatted = DateUtil.formatTime(context, timeLeft)

        viewHolder?.view?.let { view ->
            view.findViewById<ImageViewCompat>(R.id.poster)?.let {
                it.loadUrl(subscription?.products?.firstOrNull()?.productSpec?.posters?.firstOrNull()?.path,
                        R.drawable.ic_subscription_placeholder)
            }
            view.findViewById<TextView>(R.id.title)?.text = subscription?.products?.firstOrNull()?.title
            view.findViewById<TextView>(R.id.activated)?.text = dateFormat.format(activated)
            view.findViewById<TextView>(R.id.expires)?.text = dateFormat.format(expires)
            view.findViewById<ProgressBar>(R.id.expirationProgress)?.apply {
                max = 100
                this.progress = progress.toInt()
                // Visibility is set on every bind because recycled views may still carry the
                // previous item's state.
                visibility = if (isInactive) View.GONE else View.VISIBLE
            }
            view.findViewById<TextView>(R.id.timeLeft)?.apply {
                visibility = if (isInactive) View.GONE else View.VISIBLE
                text = timeLeftFormatted
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
    }
}
