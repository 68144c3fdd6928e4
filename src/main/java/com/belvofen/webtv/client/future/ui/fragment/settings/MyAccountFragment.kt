/*
 * Binds two CustomerRepository streams, turned into LiveData, to one page: the customer's details
 * go into a text view and the active subscriptions into a list. Both observations are tied to
 * viewLifecycleOwner and stop when the view is destroyed.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.databinding.FragmentFutureMyAccountBinding
import com.belvofen.webtv.client.databinding.ViewFutureSubscriptionBinding
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.titlePresenter
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.simple.util.toLiveData

/** The account: the customer's name, login and e-mail, and the active subscriptions. */
class MyAccountFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFutureMyAccountBinding.inflate(inflater, container, false)
        val repository = CustomerRepository.getInstance(requireContext())
        // A subscription row's title is its products' titles joined with ", ", with a null title
        // read as empty. Products "Basic" and null give "Basic, ". The empty click handler leaves
        // rows inert.
        val adapter = RecyclerViewAdapter(requireContext(), titlePresenter<Subscription, ViewFutureSubscriptionBinding>(viewLifecycleOwner, { subscription ->
            subscription.products.joinToString { it.title.orEmpty() }
        }) {})
        binding.root.findViewById<RecyclerView>(R.id.items).adapter = adapter
        repository.customer.toLiveData().observe(viewLifecycleOwner) {
            // Null or blank fields are dropped and the rest go one per line. With no e-mail the
            // text is the name, a newline and the login, and with all fields blank it is empty.
            binding.root.findViewById<TextView>(R.id.text).text = listOf(it.fullName, it.username, it.email).filter { s -> !s.isNullOrBlank() }.joinToString("\n")
        }
        // Each emission replaces the whole subscription list.
        repository.activeSubscriptions.toLiveData().observe(viewLifecycleOwner) { adapter.submit(it) }
        return binding.root
    }
}
