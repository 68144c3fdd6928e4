/*
 * Shows one about-screen item as a title resource and a text value. Only items with an onClick are
 * focusable, and a click on one calls it.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.databinding.PresenterAboutItemBinding
import com.belvofen.webtv.client.simple.model.AboutViewModel
import com.belvofen.webtv.client.simple.util.ItemPresenter

/** A line of the about screen; an item with an action is clickable. */
class AboutItemPresenter : ItemPresenter<AboutViewModel.Item> {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        PresenterAboutItemBinding.inflate(inflater, parent, false).root

    override fun onBindView(view: View, item: AboutViewModel.Item, position: Int, totalCount: Int) {
        val binding = PresenterAboutItemBinding.bind(view)
        binding.title.setText(item.title)
        binding.description.text = item.value
        view.isFocusable = item.onClick != null
        // A null listener replaces any listener left by the item this recycled view showed before.
        view.setOnClickListener(item.onClick?.let { onClick -> View.OnClickListener { onClick() } })
    }
}
