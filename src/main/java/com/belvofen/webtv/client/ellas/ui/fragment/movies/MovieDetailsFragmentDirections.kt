/*
 * Builds the two directions that leave movie details: one to another movie's details with that
 * movie's id, and one to playback with the id and a start position. Each direction is a private
 * data class whose arguments bundle uses the movieId key, and the playback one also uses
 * startFrom.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class MovieDetailsFragmentDirections private constructor() {
  private data class ActionMovieDetailsToMovieDetails(
    val movieId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_movieDetails_to_movieDetails

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
        result.putString("movieId", this.movieId)
      return result
    }
  }

  private data class ActionMovieDetailsToMoviePlayback(
    val movieId: String,
    val startFrom: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_movieDetails_to_moviePlayback

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
        result.putString("movieId", this.movieId)
        // Stored as a Long under startFrom, so the receiving screen must read it with getLong
        // under the same key.
        result.putLong("startFrom", this.startFrom)
      return result
    }
  }

  companion object {
    fun actionMovieDetailsToMovieDetails(movieId: String): NavDirections = ActionMovieDetailsToMovieDetails(movieId)
    fun actionMovieDetailsToMoviePlayback(movieId: String, startFrom: Long): NavDirections = ActionMovieDetailsToMoviePlayback(movieId, startFrom)
  }
}
