/*
 * Shows SupportViewModel's items in the settings list layout using two presenters picked by item
 * type. A header item becomes one block of contact lines, and a details item becomes one block of
 * labelled device and account lines. Both empty click handlers leave rows inert. The list is
 * observed with viewLifecycleOwner and replaced whole on each emission.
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
import com.belvofen.webtv.client.databinding.FragmentFutureSupportHeaderBinding
import com.belvofen.webtv.client.databinding.FragmentFutureSupportInfoBinding
import com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.titlePresenter

/** Support: the provider's contacts, then the device's and the customer's details. */
class SupportFragment : Fragment() {
    private val model by viewModels<SupportViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFutureSettingsOptionBinding.inflate(inflater, container, false)
        val adapter = RecyclerViewAdapter(
            requireContext(),
            titlePresenter<SupportViewModel.HeaderItem, FragmentFutureSupportHeaderBinding>(viewLifecycleOwner, {
                // Blank fields are dropped, so a header without a site or address shows the other
                // four lines.
                listOf(it.title, it.description, it.supportEmail, it.infoEmail, it.site, it.address).filter(CharSequence::isNotBlank).joinToString("\n")
            }) {},
            titlePresenter<SupportViewModel.SupportDetailsItem, FragmentFutureSupportInfoBinding>(viewLifecycleOwner, {
                // No pair is filtered out, so all eight labels always appear, each followed by its
                // value as a string template renders it.
                listOf(
                    R.string.device_brand to it.deviceBrand, R.string.device_model to it.deviceModel, R.string.udid to it.udid,
                    R.string.public_ip to it.publicIp, R.string.wifi_mac to it.wifiMac, R.string.ethernet_mac to it.ethernetMac,
                    R.string.version to it.appVersion, R.string.email to it.email
                ).joinToString("\n") { (label, value) -> "${getString(label)}: $value" }
            }) {}
        )
        binding.root.findViewById<RecyclerView>(R.id.items).adapter = adapter
        // Each emission replaces every row, header included.
        model.items.observe(viewLifecycleOwner) { adapter.submit(it) }
        return binding.root
    }
}
