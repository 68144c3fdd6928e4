/*
 * Lets the user enter a voucher code and activate a product through ProductActivationViewModel.
 * onCreate creates the model and registers two callbacks: an error modal that has only a close
 * button, and a success step that shows ProductActivatedFragment. onCreateView inflates the
 * layout, mirrors the loading flag, pops the screen on back, and sends the typed code to the
 * model.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.ui.fragment.activation.ProductActivatedFragment
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.ProductActivationViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.pop
import com.belvofen.webtv.client.simple.util.useVoucher
import com.kennyc.view.MultiStateView
import kotlinx.android.synthetic.main.fragment_prduct_activation.view.*

class ProductActivationFragment : Fragment() {

    private lateinit var model: ProductActivationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProviders.of(this).get(ProductActivationViewModel::class.java)
        // Unlike the profile screen, there is no retry here, and the error is dropped if the
        // fragment has no context.
        model.onError { error ->
            Modal.Builder(context ?: return@onError)
                    .setColorRes(R.color.color_error)
                    .setIcon(R.drawable.ic_error_icon)
                    .setTitle(R.string.error)
                    .setMessage(error.findMessage(context ?: return@onError))
                    .setPositiveButton(R.string.close)
                    .show()
        }
        // childFragmentManager ties the confirmation to this fragment rather than to the activity.
        model.onActivated {
            ProductActivatedFragment.show(childFragmentManager)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_prduct_activation, container, false).apply {

        loadingView.bind(model.isLoading) { stateView, loading ->
            stateView.viewState = if (loading) MultiStateView.VIEW_STATE_LOADING else MultiStateView.VIEW_STATE_CONTENT
        }

        back.setOnClickListener { pop() }

        activate.setOnClickListener {
            // The field text is passed as typed, without trimming, so the model receives exactly
            // what the user entered.
            model.activate(code.text.toString())
        }

        code.useVoucher()
    }
}
