/*
 * Carries the arguments of tutorial playback, the whole Tutorials value and the chosen tutorial's
 * id, to and from a Bundle. The keys are tutorials and tutorialId. fromBundle throws
 * IllegalArgumentException if either key is absent or the id is null.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorials
import java.io.Serializable

data class TutorialPlaybackFragmentArgs(
  val tutorials: Tutorials,
  val tutorialId: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The cast requires the Tutorials value to implement Serializable; if it does not, the cast
    // throws ClassCastException.
    result.putSerializable("tutorials", this.tutorials as Serializable)
    result.putString("tutorialId", this.tutorialId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TutorialPlaybackFragmentArgs {
      bundle.setClassLoader(TutorialPlaybackFragmentArgs::class.java.classLoader)
      if (!bundle.containsKey("tutorials")) {
        throw IllegalArgumentException("Required argument \"tutorials\" is missing and does not have an android:defaultValue")
      }
      // A present key holding null is not caught by the check above; the cast to the non-null type
      // throws instead.
      val __tutorials = bundle.getSerializable("tutorials") as Tutorials
      if (!bundle.containsKey("tutorialId")) {
        throw IllegalArgumentException("Required argument \"tutorialId\" is missing and does not have an android:defaultValue")
      }
      val __tutorialId = bundle.getString("tutorialId") ?: throw IllegalArgumentException("Argument \"tutorialId\" is marked as non-null but was passed a null value.")
      return TutorialPlaybackFragmentArgs(__tutorials, __tutorialId)
    }
  }
}
