/*
 * Builds the direction from the tutorials screen to tutorial playback. Its arguments bundle uses
 * the same tutorials and tutorialId keys that TutorialPlaybackFragmentArgs.fromBundle reads back.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorials
import java.io.Serializable

class TutorialsFragmentDirections private constructor() {
  private data class ActionTutorialsToTutorialPlayback(
    val tutorials: Tutorials,
    val tutorialId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_tutorials_to_tutorialPlayback

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
        // As in TutorialPlaybackFragmentArgs, the Tutorials value must implement Serializable or
        // this cast throws ClassCastException.
        result.putSerializable("tutorials", this.tutorials as Serializable)
        result.putString("tutorialId", this.tutorialId)
      return result
    }
  }

  companion object {
    fun actionTutorialsToTutorialPlayback(tutorials: Tutorials, tutorialId: String): NavDirections = ActionTutorialsToTutorialPlayback(tutorials, tutorialId)
  }
}
