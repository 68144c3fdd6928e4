/*
 * Moves the EPG fragment's optional channelId argument into and out of a Bundle under the key
 * "channelId".
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class EPGFragmentArgs(
  val channelId: String? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("channelId", this.channelId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EPGFragmentArgs {
      bundle.setClassLoader(EPGFragmentArgs::class.java.classLoader)
      // A missing key and a key stored with a null value both give null, matching the default.
      val __channelId: String? = if (bundle.containsKey("channelId")) bundle.getString("channelId") else null
      return EPGFragmentArgs(__channelId)
    }
  }
}
