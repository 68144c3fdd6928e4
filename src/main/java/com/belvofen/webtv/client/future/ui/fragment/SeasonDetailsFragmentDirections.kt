/*
 * Navigation directions from a season's details to another season's details of a show. The
 * companion's factory returns a NavDirections that carries the action id and a bundle with the two
 * ids.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

/**
 * The private constructor means directions are only ever obtained through the companion factory.
 */
class SeasonDetailsFragmentDirections private constructor() {
  private data class ActionSeasonDetailsToSeasonDetails(
    val tvShowId: String,
    val seasonId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_seasonDetails_to_seasonDetails

    /**
     * A fresh Bundle is built on every call; its "tvShowId" and "seasonId" keys are the ones
     * SeasonDetailsFragment requires.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("tvShowId", this.tvShowId)
      result.putString("seasonId", this.seasonId)
      return result
    }
  }

  companion object {
    /**
     * Returns the NavDirections interface, so callers never see the private data class.
     */
    fun actionSeasonDetailsToSeasonDetails(tvShowId: String, seasonId: String): NavDirections =
        ActionSeasonDetailsToSeasonDetails(tvShowId, seasonId)
  }
}
