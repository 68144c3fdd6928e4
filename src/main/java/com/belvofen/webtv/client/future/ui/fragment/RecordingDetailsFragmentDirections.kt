/*
 * Builds the navigation request that takes a recording from its details screen to recording
 * playback. The companion factory returns a private NavDirections that carries the playback action
 * id and serialises the recording into a Bundle under "recording", the key the playback arguments
 * expect.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import java.io.Serializable

class RecordingDetailsFragmentDirections private constructor() {
  companion object {
    fun actionRecordingDetailsToTvProgramRecordingPlayback(recording: TvChannelProgramRecording):
        NavDirections = ActionRecordingDetailsToTvProgramRecordingPlayback(recording)
  }

  private data class ActionRecordingDetailsToTvProgramRecordingPlayback(
      val recording: TvChannelProgramRecording
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recordingDetails_to_tvProgramRecordingPlayback

    @Suppress("UNCHECKED_CAST", "ThrowableNotThrown", "DEPRECATION")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable wins when the type implements both interfaces; the check runs on the declared
        // class, so the result is fixed for every call.
        if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
          result.putParcelable("recording", this.recording as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java))
            {
          result.putSerializable("recording", this.recording as Serializable)
        } else {
          // Raised lazily, when navigation asks for the arguments, so play's failure handler
          // catches it.
          throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
