/*
 * Lists the customer's active and expired subscriptions from CustomerRepository in two lists, each
 * with its own empty message. A click opens a subscription's details, and the add button opens
 * product activation. One SubscriptionPresenter serves both lists, so rows in both look and behave
 * alike. The loading state lasts until the active subscriptions first emit; the expired ones play
 * no part in it.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.api.entities.customer.SubscriptionPeriod
import com.belvofen.webtv.client.databinding.FragmentSubscriptionsBinding
import com.belvofen.webtv.client.databinding.PresenterSubscriptionItemBinding
import com.belvofen.webtv.client.modern.ui.fragment.SubscriptionDetailsFragment
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bind
import com.kennyc.view.MultiStateView
import java.text.DateFormat

/** The customer's active and expired subscriptions; one opens its details (and cancelling). */
class SubscriptionsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSubscriptionsBinding.inflate(inflater, container, false)
        val repository = CustomerRepository.getInstance(inflater.context)
        // it is the clicked Subscription, and only its id goes to the details screen.
        val presenter = SubscriptionPresenter { add(SubscriptionDetailsFragment.create(it.id)) }
        binding.activeSubscriptionsList.bind(repository.activeSubscriptions, presenter)
        binding.expiredSubscriptionsList.bind(repository.expiredSubscriptions, presenter)
        binding.activeSubscriptionsEmptyView.bind(repository.activeSubscriptions) { visibility = if (it.isEmpty()) View.VISIBLE else View.GONE }
        binding.expiredSubscriptionsEmptyView.bind(repository.expiredSubscriptions) { visibility = if (it.isEmpty()) View.VISIBLE else View.GONE }
        // startWith puts LOADING first, and every later emission of the active list maps to
        // CONTENT. An empty list also maps to CONTENT, and the empty view then covers it.
        binding.loadingView.bind(repository.activeSubscriptions.map { MultiStateView.ViewState.CONTENT }.startWith(MultiStateView.ViewState.LOADING)) { viewState = it }
        binding.addSubscription.setOnClickListener { add(ProductActivationFragment()) }
        return binding.root
    }

    private class SubscriptionPresenter(private val onClick: (Subscription) -> Unit) : ItemPresenter<Subscription> {
        /**
         * Formats the date only, in the default locale's style; one instance serves every row this
         * presenter binds.
         */
        private val dateFormat = DateFormat.getDateInstance()

        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
            PresenterSubscriptionItemBinding.inflate(inflater, parent, false).root.apply { isFocusable = true }

        override fun onBindView(view: View, item: Subscription, position: Int, totalCount: Int) {
            val binding = PresenterSubscriptionItemBinding.bind(view)
            // Only the first product gives the title and logo; a subscription with no products
            // leaves both null.
            val product = item.products.firstOrNull()
            binding.title.text = product?.title
            binding.logo.loadUrl(product?.productSpec?.posters?.firstOrNull()?.path)
            binding.activeSince.text = item.created?.let(dateFormat::format)
            binding.expires.text = item.expires?.let(dateFormat::format)
            // Any period other than days or years, null included, is shown in months.
            val period = when (item.period) { SubscriptionPeriod.DAYS -> R.plurals.days; SubscriptionPeriod.YEARS -> R.plurals.years; else -> R.plurals.months }
            // duration both picks the plural form and fills in the number, so 1 with DAYS gives
            // the singular days string.
            binding.period.text = view.resources.getQuantityString(period, item.duration, item.duration)
            val created = item.created?.time ?: 0
            val expires = item.expires?.time ?: 0
            binding.progress.max = 100
            // Shows how much of the term has passed, as a percentage: created 0, expires 1000 and
            // now 250 give 250 * 100 / 1000 = 25. A missing date counts as 0, and unless expires
            // is after created the bar stays at 0, which also keeps the divisor above zero.
            binding.progress.progress = if (expires > created) ((System.currentTimeMillis() - created) * 100 / (expires - created)).toInt() else 0
            view.setOnClickListener { onClick(item) }
        }
    }
}
