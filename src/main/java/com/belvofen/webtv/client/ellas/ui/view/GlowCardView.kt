/*
 * Builds a focusable card from three stacked children. An image fills the card, and a white title
 * and a horizontal progress bar both sit at the bottom, with the bar drawn over the title. The
 * bar's visibility is worked out again from showProgress and the current progress whenever either
 * changes. The glow is an outline set as the foreground.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import com.belvofen.webtv.client.SubpixelTextView

/**
 * A card with an image, a title along its bottom, a watched-progress bar (shown while above
 * zero) and an outline glow that can be switched on.
 */
class GlowCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    val imageView = AppCompatImageView(context).apply { scaleType = android.widget.ImageView.ScaleType.CENTER_CROP }
    private val title = SubpixelTextView(context).apply { setTextColor(Color.WHITE) }
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private var showProgress = true

    init {
        isFocusable = true
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        // Starting at 0 keeps the bar hidden until a positive progress arrives.
        setProgress(0)
    }

    fun setText(text: CharSequence?) {
        title.text = text
    }

    fun setProgress(progress: Int) {
        progressBar.progress = progress
        // Progress 0, or showProgress set to false, makes the bar GONE. Progress 35 with
        // showProgress set to true shows it.
        progressBar.visibility = if (showProgress && progress > 0) VISIBLE else GONE
    }

    fun setShowProgress(show: Boolean) {
        showProgress = show
        // Re-applying the current progress makes the new flag take effect at once.
        setProgress(progressBar.progress)
    }

    fun setGlowEnabled(enabled: Boolean) {
        foreground = if (enabled) GradientDrawable().apply {
            // The stroke is 4 dp scaled by density, so it is 8 px at density 2.0. Disabling sets
            // the foreground to null, which removes the outline.
            setStroke((4 * resources.displayMetrics.density).toInt(), Color.WHITE)
        } else null
    }
}
