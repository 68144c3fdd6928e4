/*
 * Carries a required channel id and an optional programme id for the EPG dialog. They are
 * converted to and from a navigation bundle under "channelId" and "programId".
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import androidx.navigation.NavArgs

data class EpgDialogFragmentArgs(
  val channelId: String,
  val programId: String? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("channelId", this.channelId)
    result.putString("programId", this.programId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EpgDialogFragmentArgs {
      bundle.setClassLoader(EpgDialogFragmentArgs::class.java.classLoader)
      if (!bundle.containsKey("channelId")) {
        throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
      }
      // The channelId key must be present and its value non-null. Either failure throws
      // IllegalArgumentException.
      val __channelId = bundle.getString("channelId") ?: throw IllegalArgumentException("Argument \"channelId\" is marked as non-null but was passed a null value.")
      // A missing programId key gives null, the same as the default, so callers may leave it out.
      val __programId: String? = if (bundle.containsKey("programId")) bundle.getString("programId") else null
      return EpgDialogFragmentArgs(__channelId, __programId)
    }
  }
}
