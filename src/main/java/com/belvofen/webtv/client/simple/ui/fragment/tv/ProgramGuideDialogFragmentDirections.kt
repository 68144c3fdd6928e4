/*
 * Builds navigation directions from the programme guide. Each private data class pairs one action
 * id with the string arguments its destination reads. The class has a private constructor, so the
 * companion functions are the only way to build them.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class ProgramGuideDialogFragmentDirections private constructor() {
  private data class EpgToChannelPlayback(
    val channelId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.epgToChannelPlayback

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The receiving destination reads the value under this exact key, so both sides must use the
      // same name.
      result.putString("channelId", this.channelId)
      return result
    }
  }

  private data class EpgToCatchup(
    val channelId: String,
    val programId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.epgToCatchup

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("channelId", this.channelId)
      result.putString("programId", this.programId)
      return result
    }
  }

  private data class EpgToMultiscreen(
    val channelId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.epgToMultiscreen

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("channelId", this.channelId)
      return result
    }
  }

  companion object {
    /**
     * Data classes compare by value, so two directions to the same channel are equal.
     */
    fun epgToChannelPlayback(channelId: String): NavDirections = EpgToChannelPlayback(channelId)

    fun epgToCatchup(channelId: String, programId: String): NavDirections = EpgToCatchup(channelId, programId)

    fun epgToMultiscreen(channelId: String): NavDirections = EpgToMultiscreen(channelId)
  }
}
