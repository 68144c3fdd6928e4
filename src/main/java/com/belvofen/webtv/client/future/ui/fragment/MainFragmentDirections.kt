/*
 * Gives the navigation action from the main screen to the profiles screen; the action takes no
 * arguments.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class MainFragmentDirections private constructor() {
  companion object {
    fun actionMainToProfiles(): NavDirections = ActionOnlyNavDirections(R.id.action_main_to_profiles)
  }
}
