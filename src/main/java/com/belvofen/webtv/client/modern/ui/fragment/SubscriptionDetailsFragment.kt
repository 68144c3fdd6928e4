/*
 * Shows the details of one subscription and lets the user cancel it. The subscription id comes
 * from the fragment arguments and is handed to SubscriptionDetailsViewModel in onCreate.
 * onCreateView then binds the model's streams to views for the lifetime of the view. The state
 * stream switches the MultiStateView between loading, error and content. The subscription stream
 * fills in the name, dates, progress bar and description. A confirmed cancel goes to the model,
 * whose callback shows a toast and pops the back stack.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.SubscriptionStatus
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.SubscriptionDetailsViewModel
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.toast
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.viewModel
import com.kennyc.view.MultiStateView
import kotlinx.android.synthetic.main.fragment_subscription_details.view.*
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

class SubscriptionDetailsFragment : Fragment() {
	companion object {
		/**
		 * The id is stored under "subscriptionId", the same key getSubscriptionId reads back.
		 */
		fun create(subscriptionId: String): SubscriptionDetailsFragment =
			SubscriptionDetailsFragment().apply {
				arguments = bundleOf("subscriptionId" to subscriptionId)
			}
	}

	/**
	 * Falls back to an empty string when the fragment has no arguments or no id.
	 */
	fun getSubscriptionId() = arguments?.getString("subscriptionId") ?: ""

	val model: SubscriptionDetailsViewModel by viewModel()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The ErrorState retry handler repeats this same assignment as its retry action.
		model.subscriptionId = getSubscriptionId()
		model.onSubscriptionCancelled {
			context?.toast(R.string.subscription_canceled)
			fragmentManager?.popBackStack()
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.fragment_subscription_details, container, false)

		val errorView = view.multiStateView.getView(MultiStateView.ViewState.ERROR)
		val errorMessage = errorView?.findViewById<TextView>(R.id.message)
		val errorRetry = errorView?.findViewById<Button>(R.id.retry)

		val dateFormat = SimpleDateFormat.getDateInstance()
		view.renewsOn.isVisible = resources.getBoolean(R.bool.ui_show_subscription_expire_date)
		view.back.setOnClickListener {
			activity?.onBackPressed()
		}
		view.cancelSubscription.setOnClickListener {
			context?.let { context ->
				AlertDialog.Builder(context)
					.setMessage(R.string.are_you_sure_you_want_to_cancel_this_subscription)
					.setPositiveButton(R.string.yes) { _, _ ->
						model.cancelSubscription()
					}
					.setNegativeButton(R.string.no, null).show()
			}
		}
		// The cancel button is visible only while canCancelSubscription last emitted true.
		model.canCancelSubscription.toLiveData().observe(viewLifecycleOwner) { userHasAccessRight ->
			view.cancelSubscription.isVisible = userHasAccessRight
		}

		// distinctUntilChanged drops repeated states, and debounce passes a state on only after
		// 200 ms with no newer one. A loading state replaced within that window is never shown.
		model.state.distinctUntilChanged().debounce(200, TimeUnit.MILLISECONDS).toLiveData().observe(viewLifecycleOwner) { state ->
			view.multiStateView.viewState = when (state) {
				SubscriptionDetailsViewModel.LoadingState -> MultiStateView.ViewState.LOADING
				is SubscriptionDetailsViewModel.CancelSubscriptionErrorState -> {
					// For a failed cancel, the button reads "back" and calls showContent to return
					// to the details rather than reloading.
					errorRetry?.setText(R.string.back)
					errorRetry?.setOnClickListener {
						model.showContent()
					}
					errorMessage?.text = state.error.findMessage(inflater.context)
					MultiStateView.ViewState.ERROR
				}
				is SubscriptionDetailsViewModel.ErrorState -> {
					errorRetry?.setText(R.string.retry)
					errorRetry?.setOnClickListener {
						model.subscriptionId = getSubscriptionId()
					}
					errorMessage?.text = state.error.findMessage(inflater.context)
					MultiStateView.ViewState.ERROR
				}
				else -> MultiStateView.ViewState.CONTENT
			}
			// Focus goes back to the back button after every state change.
			view.back.postRequestFocus()
		}

		model.subscription.toLiveData().observe(viewLifecycleOwner) { subscription ->
			val createdDate = subscription?.created?.time ?: 1
			val expiresDate = subscription?.expires?.time ?: 1
			// Example for progressPercent: created 0, expires 100 and now 25 give 100 × (1 −
			// 75/100) = 25. After expiry the value exceeds 100, and before creation it drops below
			// 0.
			val now = System.currentTimeMillis()
			val disabled = subscription?.status != SubscriptionStatus.ACTIVE
			// Share of the subscription period that has already elapsed
			val progressPercent = (100 * (1 - ((expiresDate - now) / (expiresDate - createdDate).toDouble()))).toInt()

			view.name.text = subscription?.products?.joinToString("\n") {
				it.name.orEmpty()
			}

			view.createdOn.text = subscription?.created?.let {
				view.context.getString(R.string.created_on_x, dateFormat.format(it))
			}

			// While billingCycle is below numberOfBillingCycles, the date reads as a renewal.
			// Otherwise it reads as an expiry. After the !! check, subscription is treated as
			// non-null for the rest of the block.
			view.renewsOn.text = if (subscription!!.billingCycle < subscription.numberOfBillingCycles) {
				getString(R.string.renews_on_x, dateFormat.format(subscription.expires))
			} else {
				getString(R.string.expires, dateFormat.format(subscription.expires))
			}

			view.subscriptionProgress.progress = progressPercent
			// Values from 20 to 60 use the 20-percent drawable, values below 20 use the empty one,
			// and everything above 60 uses the full one. For example, 45 picks the 20-percent
			// drawable and 75 picks the full one.
			view.subscriptionProgress.progressDrawable = AppCompatResources.getDrawable(requireContext(), when (progressPercent) {
				in 20..60 -> R.drawable.bg_subscription_progress_20_percent
				in Int.MIN_VALUE..19 -> R.drawable.bg_subscription_progress_empty
				else -> R.drawable.bg_subscription_progress_full
			})
			// The progress bar is hidden for any status other than ACTIVE.
			view.subscriptionProgress.isVisible = !disabled

			view.description.text = subscription.products?.joinToString("\n\n") { product ->
				product.description?.trim().orEmpty()
			}
		}

		return view
	}
}
