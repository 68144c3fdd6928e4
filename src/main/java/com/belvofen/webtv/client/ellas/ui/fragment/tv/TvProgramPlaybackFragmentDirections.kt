/*
 * Builds the two navigation actions that leave programme playback. One goes to the EPG dialog with
 * a channel id and a programme id. The other goes to live TV with only the channel id. Their keys
 * match EpgDialogFragmentArgs and TvChannelPlaybackFragmentArgs.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

/**
 * Only the companion functions create these actions. The constructor and both action types are
 * private, so callers see plain NavDirections.
 */
class TvProgramPlaybackFragmentDirections private constructor() {
  private data class ActionProgramPlaybackToEpgDialog(
    val channelId: String,
    val programId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_programPlayback_to_epgDialog

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
        result.putString("channelId", this.channelId)
        result.putString("programId", this.programId)
      return result
    }
  }

  private data class ActionProgramPlaybackToTvPlayback(
    val channelId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_programPlayback_to_tvPlayback

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
        result.putString("channelId", this.channelId)
      return result
    }
  }

  companion object {
    fun actionProgramPlaybackToEpgDialog(channelId: String, programId: String): NavDirections = ActionProgramPlaybackToEpgDialog(channelId, programId)
    fun actionProgramPlaybackToTvPlayback(channelId: String): NavDirections = ActionProgramPlaybackToTvPlayback(channelId)
  }
}
