/*
 * Carries the movie id to the movie details screen: toBundle writes it under the movieId key, and
 * fromBundle reads it back.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.os.Bundle
import androidx.navigation.NavArgs

data class MovieDetailsFragmentArgs(
  val movieId: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("movieId", this.movieId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MovieDetailsFragmentArgs {
      bundle.setClassLoader(MovieDetailsFragmentArgs::class.java.classLoader)
      if (!bundle.containsKey("movieId")) {
        throw IllegalArgumentException("Required argument \"movieId\" is missing and does not have an android:defaultValue")
      }
      // A missing key and a null value both end in IllegalArgumentException, so a returned
      // instance always holds a non-null id.
      val __movieId = bundle.getString("movieId") ?: throw IllegalArgumentException("Argument \"movieId\" is marked as non-null but was passed a null value.")
      return MovieDetailsFragmentArgs(__movieId)
    }
  }
}
