/*
 * Builds the navigation directions from my list to a TV show's details, putting tvShowId into the
 * argument Bundle under the key tvShowId.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class FavoritesCatalogFragmentDirections private constructor() {
  /**
   * As a data class, two directions with the same id compare equal.
   */
  private data class ActionMyListToTvShowDetails(
    val tvShowId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_myList_to_tvShowDetails

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("tvShowId", this.tvShowId)
      return result
    }
  }

  companion object {
    fun actionMyListToTvShowDetails(tvShowId: String): NavDirections = ActionMyListToTvShowDetails(tvShowId)
  }
}
