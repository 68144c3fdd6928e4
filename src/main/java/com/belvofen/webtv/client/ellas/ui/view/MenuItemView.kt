/*
 * Shows one side-menu row inflated from a view binding that holds an icon, a spacer, a selection
 * indicator and a title. The exposed menuItem wraps the given item, and its setVisible also shows
 * or hides this row, so the menu and the row stay in step. Selection drives the indicator, and the
 * setters adjust sizes and which parts are shown.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.belvofen.webtv.client.databinding.ViewEllasMenuItemBinding

/**
 * One row of the side menu: icon, selection indicator and title of a menu item. Hiding the item
 * (menuItem.isVisible = false) hides the row.
 */
class MenuItemView(context: Context) : LinearLayout(context) {

    private val binding = ViewEllasMenuItemBinding.inflate(LayoutInflater.from(context), this)

    var menuItem: MenuItem? = null
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isFocusable = true
        isClickable = true
        binding.indicator.setBackgroundColor(Color.WHITE)
        binding.indicator.isVisible = false
    }

    fun setMenuItem(item: MenuItem) {
        // The view id becomes the item's id, so the row can be found by its menu item id.
        id = item.itemId
        // Every call except setVisible goes straight to the original item. setVisible updates both
        // the item and the row.
        menuItem = object : MenuItem by item {
            override fun setVisible(visible: Boolean): MenuItem {
                item.isVisible = visible
                this@MenuItemView.isVisible = visible
                return this
            }
        }
        binding.icon.setImageDrawable(item.icon)
        binding.title.text = item.title
        // The row's initial visibility follows the item's.
        isVisible = item.isVisible
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // The indicator is visible exactly while the row is selected.
        binding.indicator.isVisible = selected
    }

    fun setIconSize(size: Int) = binding.icon.updateLayoutParams { width = size; height = size }

    fun setIconPadding(padding: Int) = binding.iconSpacer.updateLayoutParams { width = padding }

    fun setIndicatorWidth(width: Int) = binding.indicator.updateLayoutParams {
        this.width = width
        // The indicator's height always fills the row, whatever width is given.
        height = LayoutParams.MATCH_PARENT
    }

    fun setTitleVisible(visible: Boolean) {
        binding.title.isVisible = visible
    }

    fun setIconVisible(visible: Boolean) {
        binding.icon.isVisible = visible
    }
}
