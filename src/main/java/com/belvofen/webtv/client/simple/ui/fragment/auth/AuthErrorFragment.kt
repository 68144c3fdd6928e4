/*
 * Shows an authentication error screen through data binding, with a back button that pops the
 * parent back stack and a support button that opens `SupportFragment`. The binding is kept in a
 * field because `onViewCreated` wires the listeners after `onCreateView` has inflated it.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.databinding.FragmentAuthErrorSimpleBinding
import com.belvofen.webtv.client.modern.ui.fragment.SupportFragment
import com.belvofen.webtv.client.simple.util.add

class AuthErrorFragment : Fragment() {

    private lateinit var binding: FragmentAuthErrorSimpleBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentAuthErrorSimpleBinding.inflate(inflater, container, false).apply {
        binding = this
        // Exposes the fragment to the layout's binding expressions. The lifecycle owner lets
        // LiveData in the layout update the views.
        fragment = this@AuthErrorFragment
        lifecycleOwner = viewLifecycleOwner
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            back.setOnClickListener { parentFragmentManager.popBackStack() }
            // The qualified `this` is needed because inside `with(binding)` a bare `this` is the
            // binding, not the fragment.
            support.setOnClickListener { this@AuthErrorFragment.add(SupportFragment()) }
        }
    }
}
