/*
 * Leanback's VerticalGridView under its own type, which the programme guide looks up as its grid;
 * it adds no behaviour.
 */
package com.belvofen.webtv.client.future.ui.veiw.epg

import android.content.Context
import android.util.AttributeSet
import androidx.leanback.widget.VerticalGridView

class ProgramGuideGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : VerticalGridView(context, attrs, defStyle)
