/*
 * Shows a leanback row with the signed-in customer's details and current subscription, and passes
 * button presses to an OnActionClickListener. createRowViewHolder inflates a row as wide as the
 * screen. onSelectLevelChanged fades the row by its select level. onBindRowViewHolder fills every
 * view from a CustomerRow each time the row is bound. The renewal line is written first and then
 * recoloured in place by createColoredText, so that helper only works once the text it searches is
 * already set.
 */
package com.belvofen.webtv.client.modern.presenter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.leanback.graphics.ColorOverlayDimmer
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.repository.DeviceRepository
import com.google.android.material.button.MaterialButton

import java.text.SimpleDateFormat

class CustomerRowPresenter(private val onActionClickListener: OnActionClickListener) : RowPresenter() {

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(
                R.layout.presenter_customer_row, parent, false
        )
        // The width is forced to DeviceRepository.screenWidth, overriding what the layout
        // declares; a MATCH_PARENT by WRAP_CONTENT params object is built only when inflation left
        // the view without one.
        val layoutParams = root.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.width = DeviceRepository.screenWidth
        root.layoutParams = layoutParams

        return ViewHolder(root)
    }

    override fun onSelectLevelChanged(vh: ViewHolder) {
        // The default leanback dimmer turns the select level into an overlay alpha; the row's own
        // alpha is set to one minus that value, so the row fades by the amount the dimmer would
        // otherwise darken it.
        val dimmer = ColorOverlayDimmer.createDefault(vh.view.context)
        dimmer.setActiveLevel(vh.selectLevel)
        vh.view.alpha = 1f - dimmer.alphaFloat
    }

    override fun onBindRowViewHolder(vh: ViewHolder?, item: Any?) {
        super.onBindRowViewHolder(vh, item)
        // Uses the default locale's date style; it is created again on each bind and shared by
        // every date below.
        val dateFormat = SimpleDateFormat.getDateInstance()

        // A missing view holder stops the bind, but an item that is not a CustomerRow still binds,
        // with every field empty or hidden.
        val context = vh?.view?.context ?: return
        val row = item as? CustomerRow
        val customer = row?.customer
        val currentSubscription = row?.subscription
        val config = row?.config

        // The manage and activate buttons share one switch: both are visible only while the
        // config's voucher feature is enabled.
        if (config?.voucher?.isEnabled == true) {
            vh.view.findViewById<MaterialButton>(R.id.manageSubscription).visibility = View.VISIBLE
        } else {
            vh.view.findViewById<MaterialButton>(R.id.manageSubscription).visibility = View.GONE
        }

        vh.view.findViewById<MaterialButton>(R.id.manageSubscription).setOnClickListener {
            // The click handler captures this bind's subscription, so a click on a row without a
            // subscription does nothing.
            if (currentSubscription == null) return@setOnClickListener

            onActionClickListener.onManageClick(currentSubscription)
        }
        // Product titles are joined with the default ", " separator; a null subscription or
        // product list clears the text.
        vh.view.findViewById<TextView>(R.id.subscriptionTitle).text = currentSubscription?.products?.joinToString(
                transform = { it.title }
        )
        vh.view.findViewById<TextView>(R.id.subscriptionCreatedAt).text = currentSubscription?.created?.let {
            context.getString(R.string.created_on_x, dateFormat.format(it))
        }

        // Cleared first because the block below runs only when an expiry exists; otherwise a
        // recycled view would keep the previous row's date.
        vh.view.findViewById<TextView>(R.id.renewsOn).text = null
        currentSubscription?.expires?.let {
            val date = dateFormat.format(it)
            // The subscription renews while cycles remain: billingCycle 3 of 12 shows the renews
            // text, and 12 of 12 shows the expires text.
            vh.view.findViewById<TextView>(R.id.renewsOn).text = if (currentSubscription.billingCycle < currentSubscription.numberOfBillingCycles) {
                context.getString(R.string.renews_on_x, date)
            } else {
                context.getString(R.string.expires, date)
            }

            // Highlight the date when the subscription is within the configured expiring threshold
            if (config?.billing?.notifications?.expiring?.let { expiring -> currentSubscription.isExpiring(expiring.threshold) } == true) {
                // Both branches call createColoredText on the date inside the text just set; the
                // else branch reapplies the view's default colour.
                vh.view.findViewById<TextView>(R.id.renewsOn).createColoredText(date, Color.parseColor("#FFCF00"))
            } else {
                vh.view.findViewById<TextView>(R.id.renewsOn).createColoredText(
                        date, vh.view.findViewById<TextView>(R.id.renewsOn).textColors.defaultColor
                )
            }
        }

        // The count both chooses the plural form and fills its placeholder; with no row it falls
        // back to 0.
        vh.view.findViewById<TextView>(R.id.subscriptionsCount).text = context.resources.getQuantityString(
                R.plurals.active_subscriptions,
                row?.activeProductsCount ?: 0,
                row?.activeProductsCount ?: 0
        )
        vh.view.findViewById<TextView>(R.id.userName).text = customer?.fullName
        vh.view.findViewById<TextView>(R.id.nickName).text = customer?.username
        // The nickname collapses with GONE, while the labels below use INVISIBLE, which keeps
        // their space in the layout.
        vh.view.findViewById<TextView>(R.id.nickName).visibility = if (customer?.username.isNullOrBlank()) View.GONE else View.VISIBLE
        vh.view.findViewById<TextView>(R.id.createdOn).text = customer?.created?.let { context.getString(R.string.created_on_x, dateFormat.format(it)) }
        vh.view.findViewById<TextView>(R.id.emailLabel).visibility = if (customer?.email.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
        vh.view.findViewById<TextView>(R.id.email).text = customer?.email
        // An empty phone list joins to "", which also hides the label.
        vh.view.findViewById<TextView>(R.id.phoneLabel).visibility = if (customer?.phones?.joinToString().isNullOrBlank()) View.INVISIBLE else View.VISIBLE
        vh.view.findViewById<TextView>(R.id.phone).text = customer?.phones?.joinToString()
        vh.view.findViewById<TextView>(R.id.addressLabel).visibility = if (customer?.address?.formattedAddress.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
        vh.view.findViewById<TextView>(R.id.address).text = customer?.address?.formattedAddress

        vh.view.findViewById<MaterialButton>(R.id.activateProduct).setOnClickListener {
            onActionClickListener.onActivateClick()
        }
        if (config?.voucher?.isEnabled == true) {
            vh.view.findViewById<MaterialButton>(R.id.activateProduct).visibility = View.VISIBLE
        } else {
            vh.view.findViewById<MaterialButton>(R.id.activateProduct).visibility = View.GONE
        }

        vh.view.findViewById<MaterialButton>(R.id.logInOnOtherDevices).setOnClickListener {
            onActionClickListener.onLogInOnOtherDeviceClick()
        }
        // Shown only when the row reports that QR sign-in is available.
        vh.view.findViewById<MaterialButton>(R.id.logInOnOtherDevices).visibility = if (row?.isQrAuthAvailable == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Only the listener is set here; this button's visibility is left as the layout defines
        // it.
        vh.view.findViewById<MaterialButton>(R.id.switchProfile).setOnClickListener {
            onActionClickListener.onSwitchProfileClick()
        }
    }

    /**
     * Colours the first occurrence of text within the view's current text. Blank text, or text
     * that is not found, leaves the view unchanged. For example, if the date is 8 characters long
     * and starts at index 10, the span covers indices 10 to 18.
     */
    private fun TextView.createColoredText(
            text: CharSequence,
            @ColorInt color: Int
    ) {
        if (text.isBlank()) return

        val spannable = SpannableString(this.text)
        val textStartPos = spannable.indexOf(text.toString())

        // indexOf returns -1 when the date is absent from the current text; setting a span at a
        // negative index would throw.
        if (textStartPos < 0) return
        spannable.setSpan(
                ForegroundColorSpan(color),
                textStartPos,
                textStartPos + text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        this.text = spannable
    }

    /**
     * Row model carrying everything a bind reads; a customer without a subscription passes null,
     * which hides the dates and disables manage clicks.
     */
    class CustomerRow(
            val config: Config,
            val customer: Customer,
            val activeProductsCount: Int,
            val subscription: Subscription?,
            val isQrAuthAvailable: Boolean
    ) : Row()

    /**
     * onManageClick is only ever called with a non-null subscription; the other three callbacks
     * carry no data.
     */
    interface OnActionClickListener {
        fun onManageClick(subscription: Subscription)

        fun onActivateClick()

        fun onLogInOnOtherDeviceClick()

        fun onSwitchProfileClick()
    }
}
