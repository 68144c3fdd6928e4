package com.belvofen.webtv.client.future.ui.veiw

import android.view.View
import androidx.transition.TransitionManager
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * The bar's expanded state: expanding widens the menu to its full width, shows header, footer and
 * overlay; collapsing narrows it to the icons.
 */
internal class NavBarExpandedObservable(initialValue: Boolean, private val navBar: NavBar) :
    ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue == newValue) return
        TransitionManager.beginDelayedTransition(navBar, navBar.createMainTransition())
        navBar.grid.layoutParams?.width = if (newValue) navBar.menuWidth else navBar.calculateContentOffset()
        navBar.grid.requestLayout()
        navBar.setBackground(newValue)
        val visibility = if (newValue) View.VISIBLE else View.INVISIBLE
        navBar.getHeaderView()?.visibility = visibility
        navBar.getFooterView()?.visibility = visibility
        navBar.overlay.alpha = if (newValue) 1f else 0f
    }
}
