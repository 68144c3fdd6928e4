/*
 * Holds the navigation arguments for live TV. Both are optional: a channel id and the Source list
 * the channel was picked from. A missing key reads back as null, so an empty bundle yields args
 * with both fields null. Source is declared Parcelable, so the parcel branch is the one taken in
 * both directions.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment.Source
import java.io.Serializable

data class TvPlaybackFragmentArgs(
  val channelId: String? = null,
  val source: Source? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // putString stores null too, so the key is always present and fromBundle reads it back as
    // null.
    result.putString("channelId", this.channelId)
    if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
      // A null source is stored as a null entry under the key and restored as null.
      result.putParcelable("source", this.source as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
      result.putSerializable("source", this.source as Serializable?)
    } else {
      throw UnsupportedOperationException(Source::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): TvPlaybackFragmentArgs {
    bundle.setClassLoader(TvPlaybackFragmentArgs::class.java.classLoader)
    val __channelId : String?
    if (bundle.containsKey("channelId")) {
      __channelId = bundle.getString("channelId")
    } else {
      __channelId = null
    }
    val __source : Source?
    if (bundle.containsKey("source")) {
      if (Parcelable::class.java.isAssignableFrom(Source::class.java) ||
          Serializable::class.java.isAssignableFrom(Source::class.java)) {
        // The stored value is cast unchecked. Any other type under this key makes the cast throw
        // ClassCastException.
        __source = bundle.get("source") as Source?
      } else {
        throw UnsupportedOperationException(Source::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
    } else {
      __source = null
    }
    return TvPlaybackFragmentArgs(__channelId, __source)
    }
  }
}
