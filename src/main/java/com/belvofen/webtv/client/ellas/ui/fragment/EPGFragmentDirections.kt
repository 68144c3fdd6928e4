/*
 * Builds navigation directions out of the EPG fragment. Each companion factory returns a private
 * data class that pairs a navigation action id with a Bundle of string arguments. Playback and
 * multiscreen carry only channelId, while catch-up adds programId. Because these are data classes,
 * two directions built with equal arguments compare equal.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class EPGFragmentDirections private constructor() {
  private data class EpgToTvPlayback(
    val channelId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.epgToTvPlayback

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
        // A fresh Bundle is built on each call, so callers may change it without affecting this
        // object.
        result.putString("channelId", this.channelId)
      return result
    }
  }

  private data class EpgToCatchup(
    val channelId: String,
    val programId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.epgToCatchup

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
        result.putString("channelId", this.channelId)
        // Both ids go into the same Bundle under their own keys, next to channelId.
        result.putString("programId", this.programId)
      return result
    }
  }

  private data class EpgToMultiscreen(
    val channelId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.epgToMultiscreen

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
        result.putString("channelId", this.channelId)
      return result
    }
  }

  /**
   * Each factory returns the NavDirections interface, so the concrete classes stay private to this
   * file.
   */
  companion object {
    fun epgToTvPlayback(channelId: String): NavDirections = EpgToTvPlayback(channelId)
    fun epgToCatchup(channelId: String, programId: String): NavDirections = EpgToCatchup(channelId, programId)
    fun epgToMultiscreen(channelId: String): NavDirections = EpgToMultiscreen(channelId)
  }
}
