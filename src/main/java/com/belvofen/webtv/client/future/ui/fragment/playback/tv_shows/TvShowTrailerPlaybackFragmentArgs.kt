/*
 * Holds the navigation arguments for playing a show's trailer: the show id and a trailer index,
 * both required. The index is passed through without any range check here.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import android.os.Bundle
import androidx.navigation.NavArgs

data class TvShowTrailerPlaybackFragmentArgs(
  val tvShowId: String,
  val trailerIndex: Int
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("tvShowId", this.tvShowId)
    result.putInt("trailerIndex", this.trailerIndex)
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): TvShowTrailerPlaybackFragmentArgs {
    bundle.setClassLoader(TvShowTrailerPlaybackFragmentArgs::class.java.classLoader)
    val __tvShowId : String?
    if (bundle.containsKey("tvShowId")) {
      __tvShowId = bundle.getString("tvShowId")
      // A key that is present but holds null is rejected like a missing one.
      if (__tvShowId == null) {
        throw IllegalArgumentException("Argument \"tvShowId\" is marked as non-null but was passed a null value.")
      }
    } else {
      throw IllegalArgumentException("Required argument \"tvShowId\" is missing and does not have an android:defaultValue")
    }
    val __trailerIndex : Int
    // getInt returns 0 for a missing key, so this containsKey check is the only thing that makes
    // the index required.
    if (bundle.containsKey("trailerIndex")) {
      __trailerIndex = bundle.getInt("trailerIndex")
    } else {
      throw IllegalArgumentException("Required argument \"trailerIndex\" is missing and does not have an android:defaultValue")
    }
    return TvShowTrailerPlaybackFragmentArgs(__tvShowId, __trailerIndex)
    }
  }
}
