/*
 * Builds the settings menu. Each row is a BasicListItem whose click navigates to its destination.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R

/** The settings menu: about, support, languages and the account. */
class SettingsFragment : SettingsListFragment() {
    /**
     * This getter creates a new presenter on each read, bound to viewLifecycleOwner, so it may be
     * read only while a view exists, as in onCreateView.
     */
    override val presenters get() = arrayOf(BasicListItem.getItemPresenter(viewLifecycleOwner))

    /**
     * The rows are built once, on first read. By then the fragment is attached, which getText
     * needs.
     */
    override val items: List<Any> by lazy {
        listOf(entry(R.string.about, R.id.info), entry(R.string.support, R.id.support), entry(R.string.languages, R.id.languages), entry(R.string.account, R.id.account))
    }

    private fun entry(@StringRes title: Int, @IdRes destination: Int) =
        BasicListItem(getText(title), null) { findNavController().navigate(destination) }
}
