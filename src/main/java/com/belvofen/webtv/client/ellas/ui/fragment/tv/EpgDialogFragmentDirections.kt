/*
 * Builds the navigation action from the EPG dialog to programme playback. It carries a channel id
 * and a programme id under the keys that TvProgramPlaybackFragmentArgs reads. Only the companion
 * function creates the action, because both the class constructor and the action type are private.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class EpgDialogFragmentDirections private constructor() {
  private data class ActionEpgDialogToProgramPlayback(
    val channelId: String,
    val programId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_epgDialog_to_programPlayback

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
        result.putString("channelId", this.channelId)
        result.putString("programId", this.programId)
      return result
    }
  }

  companion object {
    fun actionEpgDialogToProgramPlayback(channelId: String, programId: String): NavDirections = ActionEpgDialogToProgramPlayback(channelId, programId)
  }
}
