/*
 * Sends the typed code to CustomerRepository.activateProduct and shows a toast with either the
 * error's message or a success string. A click first disposes any activation still running, so
 * only the latest request reports back. onDestroyView disposes the last one.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureVoucherActivationBinding
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/** Activates a product with a voucher code. */
class VoucherActivationFragment : Fragment() {
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FragmentFutureVoucherActivationBinding.inflate(inflater, container, false).root
        root.findViewById<View>(R.id.activate).setOnClickListener {
            disposable?.dispose()
            disposable = CustomerRepository.getInstance(requireContext())
                .activateProduct(root.findViewById<EditText>(R.id.code).text.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { context?.toast(it.findMessage(context)) }, onComplete = { context?.toast(R.string.product_activated) })
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here keeps a late result from showing a toast after the view is gone.
        disposable?.dispose()
    }
}
