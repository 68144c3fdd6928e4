/*
 * Builds the one direction that leaves the favourites list: a private data class holding a movie
 * id, with the myList-to-movieDetails action id and a bundle of arguments.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class FavoritesCatalogFragmentDirections private constructor() {
  private data class ActionMyListToMovieDetails(
    val movieId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_myList_to_movieDetails

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
        // The key must match the one MovieDetailsFragmentArgs.fromBundle reads, or the details
        // screen rejects the arguments.
        result.putString("movieId", this.movieId)
      return result
    }
  }

  companion object {
    fun actionMyListToMovieDetails(movieId: String): NavDirections = ActionMyListToMovieDetails(movieId)
  }
}
