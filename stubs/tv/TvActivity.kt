// Stand-in for the TV set's handling of BACK that no screen takes. On the set, Activity.onBackPressed ends in the
// activity's own finish(), which an activity may override; Robolectric's marks the activity finished without
// calling it (robolectric.properties names this one).
package tvremote

import android.app.Activity
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowActivity

@Implements(Activity::class)
class TvActivity : ShadowActivity() {
    @RealObject
    private lateinit var activity: Activity

    @Implementation
    override fun onBackPressed() = activity.finish()
}
