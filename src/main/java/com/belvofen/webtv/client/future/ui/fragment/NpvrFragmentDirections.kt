/*
 * Builds the navigation request that takes a recording from the recordings list to its details
 * screen. The companion factory wraps the recording in a private NavDirections whose action id
 * selects the destination and whose getArguments packs the recording into a Bundle under the key
 * "recording".
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import java.io.Serializable

class NpvrFragmentDirections private constructor() {
  companion object {
    fun actionRecordingsToRecordingDetails(recording: TvChannelProgramRecording): NavDirections
        = ActionRecordingsToRecordingDetails(recording)
  }

  private data class ActionRecordingsToRecordingDetails(
      val recording: TvChannelProgramRecording
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recordings_to_recordingDetails

    @Suppress("UNCHECKED_CAST", "ThrowableNotThrown", "DEPRECATION")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as
        // Parcelable, and the test runs on the declared class, so every call takes the same
        // branch.
        if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
          result.putParcelable("recording", this.recording as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java))
            {
          result.putSerializable("recording", this.recording as Serializable)
        } else {
          // Thrown only when arguments are read, not when the directions object is created.
          throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
