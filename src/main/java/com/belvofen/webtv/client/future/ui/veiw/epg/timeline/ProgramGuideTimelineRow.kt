/*
 * Leanback's HorizontalGridView under its own type, with the same constructors and no added
 * behaviour.
 */
package com.belvofen.webtv.client.future.ui.veiw.epg.timeline

import android.content.Context
import android.util.AttributeSet
import androidx.leanback.widget.HorizontalGridView

class ProgramGuideTimelineRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HorizontalGridView(context, attrs, defStyle)
