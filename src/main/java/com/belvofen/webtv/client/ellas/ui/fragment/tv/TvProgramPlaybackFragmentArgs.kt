/*
 * Carries the channel and programme ids for programme playback, both required, under "channelId"
 * and "programId". These are the keys put by the EPG dialog's action.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import androidx.navigation.NavArgs

data class TvProgramPlaybackFragmentArgs(
  val channelId: String,
  val programId: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    // toBundle writes both keys, so fromBundle accepts any bundle it makes.
    val result = Bundle()
    result.putString("channelId", this.channelId)
    result.putString("programId", this.programId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TvProgramPlaybackFragmentArgs {
      bundle.setClassLoader(TvProgramPlaybackFragmentArgs::class.java.classLoader)
      if (!bundle.containsKey("channelId")) {
        throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
      }
      val __channelId = bundle.getString("channelId") ?: throw IllegalArgumentException("Argument \"channelId\" is marked as non-null but was passed a null value.")
      // programId is checked after channelId, so a bundle missing both reports channelId. For
      // either key, a missing key or a null value throws IllegalArgumentException.
      if (!bundle.containsKey("programId")) {
        throw IllegalArgumentException("Required argument \"programId\" is missing and does not have an android:defaultValue")
      }
      val __programId = bundle.getString("programId") ?: throw IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.")
      return TvProgramPlaybackFragmentArgs(__channelId, __programId)
    }
  }
}
