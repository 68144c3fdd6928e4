/*
 * Shows a main-menu section as its icon and title resources in a focusable view. A click passes
 * the section to the callback given at construction. Focusability is set once when the view is
 * created, and each bind replaces the icon, title and click listener.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.databinding.PresenterMenuItemTypeBinding
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.util.ItemPresenter

/** A section of the main menu. */
class MenuItemTypePresenter(private val onClick: (MenuItemType) -> Unit) : ItemPresenter<MenuItemType> {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        PresenterMenuItemTypeBinding.inflate(inflater, parent, false).root.apply { isFocusable = true }

    override fun onBindView(view: View, item: MenuItemType, position: Int, totalCount: Int) {
        val binding = PresenterMenuItemTypeBinding.bind(view)
        binding.icon.setImageResource(item.iconResId)
        binding.title.setText(item.titleResId)
        view.setOnClickListener { onClick(item) }
    }
}
