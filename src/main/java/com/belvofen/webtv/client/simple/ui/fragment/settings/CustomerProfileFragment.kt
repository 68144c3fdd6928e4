/*
 * Shows the customer's profile on a settings screen, using a CustomerProfileViewModel that
 * onCreate creates. onCreate has to run before onCreateView, because the view code reads the
 * lateinit model. Model errors open a modal that the user cannot dismiss, where retry asks the
 * model to refresh and cancel pops the screen. onCreateView inflates the layout and binds each
 * view to the model's loading flag, customer, QR-login availability and counts. The logout button
 * asks for confirmation before calling logOut.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.CustomerProfileViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.auth.LogInOnOtherDeviceFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.pop
import com.kennyc.view.MultiStateView
import kotlinx.android.synthetic.main.fragment_customer_profile.view.*

class CustomerProfileFragment : Fragment() {

    // Assigned only in onCreate, so reading it before then throws
    // UninitializedPropertyAccessException.
    lateinit var model: CustomerProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProviders.of(this).get(CustomerProfileViewModel::class.java)
        // If the fragment has no context when the error arrives, no dialog is shown and the error
        // is dropped. Because the dialog cannot be cancelled, the user must choose retry or
        // cancel.
        model.onError { error ->
            Modal.Builder(context ?: return@onError)
                    .setColorRes(R.color.color_error)
                    .setIcon(R.drawable.ic_error_icon)
                    .setTitle(R.string.error)
                    .setMessage(error.findMessage(context ?: return@onError))
                    .setPositiveButton(R.string.retry) { model.refresh() }
                    .setNegativeButton(R.string.cancel) { pop() }
                    .setCancellable(false).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_customer_profile, container, false).apply {

        avatar.loadUrl(null, R.drawable.ic_user_avatar)
        // A true loading flag shows the loading state, and false switches to the content.
        loadingView.bind(model.isLoading) { stateView, loading ->
            stateView.viewState = if (loading) MultiStateView.VIEW_STATE_LOADING else MultiStateView.VIEW_STATE_CONTENT
        }

        nickname.bind(model.customer) { nicknameTv, customer ->
            nicknameTv.text = customer.nickname
        }

        // The flag comes from a boolean resource, so it can differ by resource qualifier without a
        // code change.
        logout.isVisible = this@CustomerProfileFragment.resources.getBoolean(R.bool.log_out_available)

        // A null or blank full name falls back to a placeholder string, and the email below does
        // the same with its own placeholder.
        fullName.bind(model.customer) { fullNameTv, customer ->
            fullNameTv.text = if (customer.fullName.isNullOrBlank()) context.getString(R.string.no_user_info) else customer.fullName
        }

        email.bind(model.customer) { emailTv, customer ->
            emailTv.text = if (customer.email.isNullOrBlank()) context.getString(R.string.no_user_info_description) else customer.email
        }

        phone.bind(model.customer) { phoneTv, customer ->
            phoneTv.text = customer.phone
        }

        // The label uses INVISIBLE rather than GONE, so it keeps its space in the layout when the
        // phone is null or blank.
        phoneLabel.bind(model.customer) { phoneLabelTv, customer ->
            phoneLabelTv.visibility = if (customer.phone.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
        }

        address.bind(model.customer) { addressTv, customer ->
            addressTv.text = customer.address?.formattedAddress
        }

        // Same rule as the phone label, applied to the address's formattedAddress, which is also
        // treated as blank when the address is null.
        addressLabel.bind(model.customer) { addressLabelTv, customer ->
            addressLabelTv.visibility = if (customer.address?.formattedAddress.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
        }

        // Only the yes button calls logOut, and choosing no just closes the dialog.
        logout.setOnClickListener {
            Modal.Builder(inflater.context)
                    .setMessage(R.string.are_you_sure_log_out)
                    .setPositiveButton(R.string.yes, model::logOut)
                    .setNegativeButton(R.string.no)
                    .show()
        }

        // This is observed with the fragment's view lifecycle as owner and toggles all three QR login
        // views together, so they are never shown partly.
        model.hasQrAuthMethod.observe(this@CustomerProfileFragment.viewLifecycleOwner) { enabled ->
            qrAuthTv.isVisible = enabled
            qrAuthDescription.isVisible = enabled
            logInOnOtherDevice.isVisible = enabled
        }

        logInOnOtherDevice.setOnClickListener {
            // If the fragment is not attached to an activity, the click does nothing.
            activity?.add(LogInOnOtherDeviceFragment())
        }

        // Both counts are shown as plain numbers through toString.
        activeSubscriptionsCount.bind(model.activeSubscriptionsCount) { countTv, count ->
            countTv.text = count.toString()
        }

        activeDevicesCount.bind(model.activeDevicesCount) { countTv, count ->
            countTv.text = count.toString()
        }
    }
}
