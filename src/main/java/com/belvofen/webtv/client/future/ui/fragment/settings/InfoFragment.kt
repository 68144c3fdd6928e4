/*
 * Shows InfoViewModel's items in the shared settings list layout and renders every row with
 * BasicListItem's presenter. The list is observed with viewLifecycleOwner, so each new view
 * subscribes afresh and receives the latest list.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureSettingsOptionBinding
import com.belvofen.webtv.client.future.ui.viewmodel.InfoViewModel
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

/** About: app, device and network facts; quick taps on the version unlock the developer tools. */
class InfoFragment : Fragment() {
    private val model by viewModels<InfoViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFutureSettingsOptionBinding.inflate(inflater, container, false)
        val adapter = RecyclerViewAdapter(requireContext(), BasicListItem.getItemPresenter(viewLifecycleOwner))
        binding.root.findViewById<RecyclerView>(R.id.items).adapter = adapter
        // Each emission replaces the whole list in the adapter.
        model.items.observe(viewLifecycleOwner) { adapter.submit(it) }
        return binding.root
    }
}
