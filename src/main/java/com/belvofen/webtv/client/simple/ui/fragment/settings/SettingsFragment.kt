/*
 * Pairs each menu view with a page constructor. A click marks only that view as activated and
 * replaces the child container with a new page. The starting view comes from the category argument
 * set by create. It is clicked only on first creation, so a restored page stays, and focus moves
 * to it in both cases.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentSettingsBinding
import com.belvofen.webtv.client.modern.ui.fragment.SupportFragment
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.postRequestFocus

/**
 * Settings and account: a list of pages (general, parental control, account, subscriptions, about,
 * support) beside the chosen one. create(category) opens on that page, else on the general one.
 */
class SettingsFragment : Fragment() {
    /**
     * These are the categories create can open on; general and parental control have none, and
     * with no argument the general page opens.
     */
    enum class Category { SUBSCRIPTIONS, ACCOUNT, ABOUT, SUPPORT }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSettingsBinding.inflate(inflater, container, false)
        val pages = listOf<Pair<View, () -> Fragment>>(
            binding.generalSettings to ::GeneralSettingsFragment,
            binding.security to ::SecurityFragment,
            binding.myAccount to ::CustomerProfileFragment,
            binding.subscriptions to ::SubscriptionsFragment,
            binding.about to ::AboutFragment,
            binding.support to ::SupportFragment,
        )
        for ((item, page) in pages) {
            item.isFocusable = true
            item.setOnClickListener {
                // Only the clicked view is activated, and the rest are cleared.
                pages.forEach { it.first.isActivated = it.first == item }
                childFragmentManager.beginTransaction().replace(R.id.container, page()).commit()
            }
        }
        // The subscriptions entry is shown only when the ui_display_subscriptions resource is
        // true.
        binding.subscriptions.isVisible = resources.getBoolean(R.bool.ui_display_subscriptions)
        // The name stored by create is turned back into a Category with valueOf; no argument gives
        // null and the general page.
        val first = when (arguments?.getString(CATEGORY)?.let(Category::valueOf)) {
            Category.SUBSCRIPTIONS -> binding.subscriptions
            Category.ACCOUNT -> binding.myAccount
            Category.ABOUT -> binding.about
            Category.SUPPORT -> binding.support
            null -> binding.generalSettings
        }
        // Skipped on recreation, when the child fragment manager restores the page shown before.
        if (savedInstanceState == null) first.performClick()
        first.postRequestFocus()
        return binding.root
    }

    companion object {
        private const val CATEGORY = "category"

        /**
         * The category is stored by name, so ABOUT is stored as "ABOUT" for valueOf to read back.
         */
        fun create(category: Category) = SettingsFragment().apply { arguments = bundleOf(CATEGORY to category.name) }
    }
}
