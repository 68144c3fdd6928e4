package com.belvofen.webtv.client.future.ui.veiw

import androidx.navigation.NavController

/** Takes over no menu item: every item navigates to its destination. */
internal class DefaultNavigationOverride : (Int, NavController) -> Boolean {
    override fun invoke(itemId: Int, navController: NavController) = false
}
