/*
 * Shows the operator's name, title and description from CustomerRepository's service provider,
 * swapping in the built-in DefaultServiceProvider when that stream fails. The subscription lives
 * only as long as the view.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.databinding.FragmentBrandInfoBinding
import com.belvofen.webtv.client.modern.model.data.DefaultServiceProvider
import com.belvofen.webtv.client.repository.CustomerRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** The operator's name, title and description, from the server or, without it, those built in. */
class BrandInfoFragment : Fragment() {

    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBrandInfoBinding.inflate(inflater, container, false)
        // A new subscription is made each time the view is built; onErrorReturn turns a failure
        // into one built-in value, after which the stream ends.
        disposable = CustomerRepository.getInstance(inflater.context).serviceProvider
            .onErrorReturn { DefaultServiceProvider(inflater.context) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { provider ->
                binding.name.text = provider.name
                binding.title.text = provider.title
                binding.description.text = provider.description
            }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposed with the view, so no update writes to a binding that is gone.
        disposable?.dispose()
    }
}
