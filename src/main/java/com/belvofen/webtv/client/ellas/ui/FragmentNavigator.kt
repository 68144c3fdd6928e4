package com.belvofen.webtv.client.ellas.ui

import androidx.annotation.NavigationRes
import androidx.navigation.fragment.NavHostFragment

object FragmentNavigator {

    /** Argument of a section opened from the menu or a hotkey, in place of the current one. */
    const val EXTRA_REPLACE_CURRENT = "replace_current"

    /** The host of a style's navigation graph. */
    class NavHost : NavHostFragment() {
        fun setGraphId(@NavigationRes graphId: Int) {
            arguments = create(graphId).arguments
        }
    }
}
