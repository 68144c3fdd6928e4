/*
 * Offers a single navigation direction without arguments, the authToSupport action.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class DeviceAuthFragmentDirections private constructor() {

  companion object {
    fun authToSupport(): NavDirections = ActionOnlyNavDirections(R.id.authToSupport)
  }
}
