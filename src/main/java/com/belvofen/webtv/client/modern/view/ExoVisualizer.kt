package com.belvofen.webtv.client.modern.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The audio visualizer shown while audio plays: an [FFTVisualizerBandView] filling this layout.
 */
class ExoVisualizer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    init {
        addView(FFTVisualizerBandView(context), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
