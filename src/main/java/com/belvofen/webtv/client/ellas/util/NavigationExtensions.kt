package com.belvofen.webtv.client.ellas.util

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

/**
 * Navigates only when the current destination (or the graph) knows the action or destination, so
 * a repeated click after the first navigation does nothing instead of throwing.
 */
fun NavController.navigateSafe(@androidx.annotation.IdRes resId: Int, args: Bundle?, navOptions: NavOptions?) {
    val known = currentDestination?.getAction(resId) != null || graph.findNode(resId) != null
    if (known) navigate(resId, args, navOptions)
}

@JvmName("navigateSafeTo")
infix fun NavController.navigateSafe(directions: NavDirections) =
    navigateSafe(directions.actionId, directions.arguments, null)

fun navigateSafe(navController: NavController, directions: NavDirections) = navController.navigateSafe(directions)
