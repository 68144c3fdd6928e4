/*
 * Carries the required channel id for live playback, written to and read from a navigation bundle
 * under "channelId".
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import androidx.navigation.NavArgs

data class TvChannelPlaybackFragmentArgs(
  val channelId: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("channelId", this.channelId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TvChannelPlaybackFragmentArgs {
      bundle.setClassLoader(TvChannelPlaybackFragmentArgs::class.java.classLoader)
      if (!bundle.containsKey("channelId")) {
        throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
      }
      // A missing key and a null value both throw IllegalArgumentException, so a built instance
      // always holds a channel id, and toBundle always writes one back.
      val __channelId = bundle.getString("channelId") ?: throw IllegalArgumentException("Argument \"channelId\" is marked as non-null but was passed a null value.")
      return TvChannelPlaybackFragmentArgs(__channelId)
    }
  }
}
