/*
 * Holds the navigation arguments for playing one programme: a channel id and a programme id, both
 * required. fromBundle throws IllegalArgumentException when either key is missing or holds null.
 * The channel id is checked first, so its error is the one raised when both are bad.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv

import android.os.Bundle
import androidx.navigation.NavArgs

data class TvProgramPlaybackFragmentArgs(
  val channelId: String,
  val programId: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Both ids are written as strings, matching the getString reads in fromBundle.
    result.putString("channelId", this.channelId)
    result.putString("programId", this.programId)
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): TvProgramPlaybackFragmentArgs {
    bundle.setClassLoader(TvProgramPlaybackFragmentArgs::class.java.classLoader)
    val __channelId : String?
    if (bundle.containsKey("channelId")) {
      __channelId = bundle.getString("channelId")
      // A key that exists but holds null, as putString(key, null) leaves it, is rejected like a
      // missing one.
      if (__channelId == null) {
        throw IllegalArgumentException("Argument \"channelId\" is marked as non-null but was passed a null value.")
      }
    } else {
      throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
    }
    val __programId : String?
    if (bundle.containsKey("programId")) {
      __programId = bundle.getString("programId")
      // The same null rule applies to the programme id.
      if (__programId == null) {
        throw IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.")
      }
    } else {
      throw IllegalArgumentException("Required argument \"programId\" is missing and does not have an android:defaultValue")
    }
    return TvProgramPlaybackFragmentArgs(__channelId, __programId)
    }
  }
}
