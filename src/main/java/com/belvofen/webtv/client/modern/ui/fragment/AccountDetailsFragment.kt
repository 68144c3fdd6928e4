/*
 * Shows the signed-in account and its subscriptions as one list, with actions to log out, manage a
 * subscription, log in on another device and activate a product. The view model's data feeds a
 * SimpleAdapter whose first row is the account summary and whose remaining rows are subscriptions.
 * Each row goes to accountBinding or subscriptionBinding according to its type. The state LiveData
 * separately switches a MultiStateView between content, loading and error, and wires a retry
 * button to refresh. Row clicks and the single-subscription button both go through
 * manageSubscription, which pushes a details fragment.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.api.entities.customer.SubscriptionPeriod
import com.belvofen.webtv.client.modern.model.AccountDetailsViewModel
import com.belvofen.webtv.client.simple.ui.fragment.settings.ProductActivationFragment
import com.belvofen.webtv.client.modern.ui.fragment.auth.LogInOnOtherDeviceFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.viewModel
import com.belvofen.webtv.client.simple.util.ui.adapter.SimpleAdapter
import com.google.android.material.button.MaterialButton
import com.kennyc.view.MultiStateView

import java.text.SimpleDateFormat

class AccountDetailsFragment : Fragment() {

    /**
     * Uses the default-locale date style and is shared by both bindings for created, renewal and
     * expiry dates.
     */
    private val dateFormat = SimpleDateFormat.getDateInstance()

    private val accountBinding = AccountBindingBuilder(R.layout.view_customer_details_item).onBind { view, item, _, _ ->
        view.findViewById<SubpixelTextView>(R.id.userCreatedOn).text =
            getString(R.string.created_on_x, dateFormat.format(item.customer.created))
        // A blank email counts as missing, which switches the title to the plan name and the text
        // below to a voucher description.
        val email = item.customer.email?.takeIf(String::isNotBlank)
        view.findViewById<SubpixelTextView>(R.id.accountEmailTitle)
            .setText(
                if (email == null) R.string.plan_name
                else R.string.account_email
            )
        view.findViewById<SubpixelTextView>(R.id.subscriptionDetails).isVisible =
            "i7" !in hideLabelForBrands && item.subscriptions.isNotEmpty()
        // Without an email, the row shows the first subscription as the provider title plus its
        // length. For example, MONTHS with duration 3 gives the title followed by the months
        // plural for 3. With no subscriptions, it shows the no-active-subscriptions text instead.
        view.findViewById<SubpixelTextView>(R.id.email).text =
            email ?: item.run {
                if (subscriptions.isNotEmpty()) {
                    with(subscriptions.first()) {
                        getString(
                            R.string.x_voucher,
                            "${item.serviceProvider.title} " + when (period) {
                                SubscriptionPeriod.YEARS -> resources.getQuantityString(
                                    R.plurals.years,
                                    duration,
                                    duration
                                )
                                SubscriptionPeriod.DAYS -> resources.getQuantityString(
                                    R.plurals.days,
                                    duration,
                                    duration
                                )
                                SubscriptionPeriod.MONTHS -> resources.getQuantityString(
                                    R.plurals.months,
                                    duration,
                                    duration
                                )
                            }
                        )
                    }
                } else getText(R.string.no_active_subscriptions)
            }
    }.build()

    private val subscriptionBinding = SubscriptionBindingBuilder(R.layout.view_subscription_item)
        .onViewCreated { view ->
            view.setOnFocusChangeListener { _, hasFocus ->
                view.findViewById<MaterialButton>(R.id.manageSubscription).isSelected = hasFocus
            }
        }
        .onBind { view, item, _, count ->
            view.findViewById<SubpixelTextView>(R.id.name).text =
                item.products.joinToString("\n") { it.displayName }
            view.findViewById<SubpixelTextView>(R.id.createdOn).text =
                getString(R.string.created_on_x, dateFormat.format(item.created))
            // Shows a renewal date while billing cycles remain, for example cycle 2 of 12. Once
            // the cycle count reaches the total, as with 12 of 12, it shows an expiry date.
            view.findViewById<SubpixelTextView>(R.id.renewsOn).text =
                if (item.billingCycle < item.numberOfBillingCycles) {
                    getString(R.string.renews_on_x, dateFormat.format(item.expires))
                } else {
                    getString(R.string.expires, dateFormat.format(item.expires))
                }
            view.findViewById<SubpixelTextView>(R.id.description).text =
                item.products.joinToString("\n\n") { it.displayDescription }
            // count is the full list size including the account row, so 2 means exactly one
            // subscription. In that case the row's own button is hidden, because the screen-level
            // manageFirstSubscription button is shown instead.
            view.findViewById<MaterialButton>(R.id.manageSubscription).isVisible =
                "i7" !in hideLabelForBrands && count != 2
            view.setOnClickListener {
                manageSubscription(item.id)
            }
        }
        .build()

    fun manageSubscription(subscriptionId: String) {
        add(SubscriptionDetailsFragment.create(subscriptionId))
    }

    /**
     * Declared after both bindings because properties initialize in declaration order; placed
     * above them, the adapter would receive null bindings.
     */
    private val subscriptionsAdapter =
        SimpleAdapter(accountBinding, subscriptionBinding)

    private val model by viewModel<AccountDetailsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater
        .inflate(R.layout.fragment_account_details, container, false).apply {
            // Log-out availability comes from a boolean resource, and the action asks for
            // confirmation in a modal before calling model.logOut.
            findViewById<MaterialButton>(R.id.logOut).isVisible =
                this@AccountDetailsFragment.resources.getBoolean(R.bool.log_out_available)
            findViewById<MaterialButton>(R.id.logOut).setOnClickListener {
                Modal.Builder(inflater.context)
                    .setMessage(R.string.are_you_sure_log_out)
                    .setPositiveButton(R.string.yes) {
                        model.logOut()
                    }
                    .setNegativeButton(R.string.no)
                    .show()
            }
            findViewById<MaterialButton>(R.id.manageFirstSubscription).setOnClickListener {
                // Reads the current value instead of observing it, so a tap before data arrives,
                // or with no subscriptions, does nothing.
                model.data.value?.subscriptions?.firstOrNull()?.id?.let { id ->
                    manageSubscription(id)
                }
            }
            findViewById<MaterialButton>(R.id.logInOnOtherDevices).setOnClickListener {
                add(LogInOnOtherDeviceFragment())
            }
            findViewById<MaterialButton>(R.id.activateProduct).setOnClickListener {
                add(ProductActivationFragment())
            }
            findViewById<RecyclerView>(R.id.subscriptions).adapter = subscriptionsAdapter
            model.state.observe(viewLifecycleOwner) { state ->
                findViewById<MultiStateView>(R.id.stateView).viewState = when (state) {
                    AccountDetailsViewModel.State.Content ->
                        MultiStateView.ViewState.CONTENT
                    AccountDetailsViewModel.State.Loading ->
                        MultiStateView.ViewState.LOADING
                    is AccountDetailsViewModel.State.Error ->
                        MultiStateView.ViewState.ERROR

                }
                // error is null for Content and Loading, which clears the error message text and
                // skips moving focus to retry.
                val error = (state as? AccountDetailsViewModel.State.Error)?.error
                findViewById<MultiStateView>(R.id.stateView).getView(MultiStateView.ViewState.ERROR)?.run {
                    findViewById<SubpixelTextView>(R.id.message)?.text =
                        error?.findMessage(this@AccountDetailsFragment.context)
                    findViewById<Button>(R.id.retry)?.setOnClickListener {
                        model.refresh()
                    }
                    if (error != null) {
                        findViewById<Button>(R.id.retry)?.postRequestFocus()
                    }
                }
            }
            model.data.observe(viewLifecycleOwner) { data ->
                findViewById<MaterialButton>(R.id.activateProduct).isVisible = data.isVoucherActivationAllowed
                findViewById<MaterialButton>(R.id.logInOnOtherDevices).isVisible = data.hasQrAuthMethod

                // The account data always leads the list, so two subscriptions give three rows;
                // the completion callback does nothing.
                subscriptionsAdapter.submitList(listOf(data) + data.subscriptions) {}
                // Shown only for exactly one subscription, which matches the row rule that hides
                // that row's own manage button when the list holds two items.
                findViewById<MaterialButton>(R.id.manageFirstSubscription).isVisible =
                    "i7" !in hideLabelForBrands && data.subscriptions.size == 1
            }
        }

    companion object {
        /**
         * Brand names checked against "i7" to decide whether the subscription details label and
         * both manage buttons are shown.
         */
        private val hideLabelForBrands = arrayOf("kapangUS", "kapang", "viewTV")
    }
}
