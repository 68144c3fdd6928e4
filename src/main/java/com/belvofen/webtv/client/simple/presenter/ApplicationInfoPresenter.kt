/*
 * Shows an installed app as a tile, loading its banner, icon and label from the package manager at
 * each bind. The switcher shows the banner when the app has one and the icon with the name
 * otherwise. A click prefers the leanback launch intent, falls back to the regular launcher
 * intent, and shows a toast when neither exists. A long click goes to the caller, whose result
 * decides whether it was consumed.
 */
package com.belvofen.webtv.client.simple.presenter

import android.content.pm.ApplicationInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.PresenterApplicationInfoBinding
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.toast

/**
 * An installed app: its TV banner, or its icon and name when it has none. A click launches it, a
 * long click asks for the options.
 */
class ApplicationInfoPresenter(
    private val onLongClick: (View, ApplicationInfo) -> Boolean
) : ItemPresenter<ApplicationInfo> {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        PresenterApplicationInfoBinding.inflate(inflater, parent, false).root.apply { isFocusable = true }

    override fun onBindView(view: View, item: ApplicationInfo, position: Int, totalCount: Int) {
        val binding = PresenterApplicationInfoBinding.bind(view)
        val pm = view.context.packageManager
        val banner = item.loadBanner(pm)
        binding.banner.setImageDrawable(banner)
        binding.icon.setImageDrawable(item.loadIcon(pm))
        binding.name.text = item.loadLabel(pm)
        // Child 0 is the banner and child 1 the icon with the name; both are filled on every bind,
        // so only the displayed child changes between apps.
        binding.switcher.displayedChild = if (banner != null) 0 else 1
        view.setOnClickListener {
            val intent = pm.getLeanbackLaunchIntentForPackage(item.packageName)
                ?: pm.getLaunchIntentForPackage(item.packageName)
            if (intent != null) it.context.startActivity(intent) else it.context.toast(R.string.error_launching_app)
        }
        view.setOnLongClickListener { onLongClick(it, item) }
    }
}
