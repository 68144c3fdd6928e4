/*
 * Carries the recording that the recording player opens, packed into and unpacked from a
 * navigation bundle under the key "recording". toBundle on the sending side and fromBundle on the
 * receiving side must use that same key.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.os.Bundle
import androidx.navigation.NavArgs
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import java.io.Serializable

data class RecordingPlaybackFragmentArgs(
  val recording: TvChannelProgramRecording
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putSerializable("recording", this.recording as Serializable)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RecordingPlaybackFragmentArgs {
      bundle.setClassLoader(RecordingPlaybackFragmentArgs::class.java.classLoader)
      // A bundle without the key fails at once with IllegalArgumentException, so the player never
      // starts without a recording.
      if (!bundle.containsKey("recording")) {
        throw IllegalArgumentException("Required argument \"recording\" is missing and does not have an android:defaultValue")
      }
      val __recording = bundle.getSerializable("recording") as TvChannelProgramRecording
      return RecordingPlaybackFragmentArgs(__recording)
    }
  }
}
