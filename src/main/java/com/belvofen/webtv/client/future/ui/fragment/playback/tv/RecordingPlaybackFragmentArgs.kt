/*
 * Holds the navigation arguments for the recording player: one required recording, kept under the
 * key "recording". toBundle and fromBundle mirror each other. Each picks the Parcelable or the
 * Serializable path by checking at runtime which interface the recording class implements, and
 * both throw if it implements neither.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import java.io.Serializable

data class RecordingPlaybackFragmentArgs(
  val recording: TvChannelProgramRecording
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a class implementing both interfaces is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
      result.putParcelable("recording", this.recording as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
      result.putSerializable("recording", this.recording as Serializable?)
    } else {
      throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): RecordingPlaybackFragmentArgs {
    // The class loader is set so the bundle can unparcel the app's own recording class.
    bundle.setClassLoader(RecordingPlaybackFragmentArgs::class.java.classLoader)
    val __recording : TvChannelProgramRecording?
    if (bundle.containsKey("recording")) {
      if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java) ||
          Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
        __recording = bundle.get("recording") as TvChannelProgramRecording?
      } else {
        throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A key that is present but holds null is rejected like a missing key, so fromBundle never
      // returns args without a recording.
      if (__recording == null) {
        throw IllegalArgumentException("Argument \"recording\" is marked as non-null but was passed a null value.")
      }
    } else {
      // No default exists, so a bundle lacking the key always fails here.
      throw IllegalArgumentException("Required argument \"recording\" is missing and does not have an android:defaultValue")
    }
    return RecordingPlaybackFragmentArgs(__recording)
    }
  }
}
