package com.belvofen.webtv.client.future.ui.veiw

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.belvofen.webtv.client.future.ui.veiw.NavBar.Companion.toList
import com.google.android.material.navigation.NavigationView
import java.lang.ref.WeakReference

/**
 * Checks the menu item of the destination shown; once the menu is gone it stops listening.
 */
internal class NavBarDestinationListener(
    private val menuView: WeakReference<NavigationView>,
    private val navController: NavController
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val view = menuView.get() ?: return navController.removeOnDestinationChangedListener(this)
        val item = view.menu.toList().firstOrNull { NavBar.matchDestination(destination, it.itemId) } ?: return
        // The menu's items are not exclusive: the one checked before is unchecked
        view.menu.toList().forEach { it.isChecked = it == item }
    }
}
