package com.belvofen.webtv.client.launcher.presenters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.launcher.LauncherViewModel

/**
 * The launcher's promo slides behind its apps: the launcher promos in turn, each until its
 * PromoFragment reports that it has finished, then the next, round again after the last.
 */
class PromoSlidesFragment : Fragment(), PromoFragment.ItemFinishedListener {
    private val model by lazy { ViewModelProvider(requireActivity()).get(LauncherViewModel::class.java) }
    private var index = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.promo_slide }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        model.promos.observe(viewLifecycleOwner) { show() }
    }

    override fun onItemFinished() {
        index++
        show()
    }

    private fun show() {
        val promos = model.promos.value.orEmpty().ifEmpty { return }
        childFragmentManager.beginTransaction().replace(R.id.promo_slide, PromoFragment.create(promos[index % promos.size])).commit()
    }
}
