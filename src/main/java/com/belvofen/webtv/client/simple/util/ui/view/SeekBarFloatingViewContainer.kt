/*
 * Lays out a SeekBar and one other view vertically, and keeps that other view horizontally centred
 * over the seek bar's thumb. When the bar is added, the container installs itself as the bar's
 * change listener. It forwards each callback to an optional outside listener and then animates the
 * floating view to the thumb position. The floating view is repositioned whenever either child is
 * added and after each layout pass, and it is hidden while the user drags the thumb.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar

class SeekBarFloatingViewContainer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
): LinearLayout(context, attrs, defStyle), SeekBar.OnSeekBarChangeListener {
    init {
        super.setOrientation(VERTICAL)
    }

    /**
     * Orientation is fixed to vertical in init, so calls here are only logged and have no effect.
     */
    override fun setOrientation(orientation: Int) {
        Log.w(javaClass.simpleName, "setOrientation is not supported")
    }

    override fun getOrientation(): Int {
        return VERTICAL
    }

    private var seekbar: SeekBar? = null
    private var floatingView: View? = null

    private var onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener? = null

    /**
     * This listener receives the seek bar callbacks before the floating view is moved.
     */
    fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener?) {
        onSeekBarChangeListener = listener
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        onSeekBarChangeListener?.onProgressChanged(seekBar, progress, fromUser)
        val seekbarMax = seekBar.max
        val seekbarOffset = seekBar.thumbOffset.toFloat()
        val progressFraction = progress.toFloat() / seekbarMax.toFloat()
        val availableWidth = seekBar.width - 2 * seekbarOffset

        // The thumb centre is the thumb offset plus the track width left after both offsets,
        // scaled by the progress fraction, minus half the floating view's width. For example,
        // width 500, offset 10, progress 50 of 100 and a 40-wide view give 10 + 480 × 0.5 − 20 =
        // 230.
        floatingView
            ?.animate()
            ?.setDuration(100)
            ?.x(seekbarOffset + availableWidth * progressFraction - (floatingView?.width ?: 0).div(2))
            ?.start()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        onSeekBarChangeListener?.onStartTrackingTouch(seekBar)
        floatingView?.visibility = View.INVISIBLE
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        onSeekBarChangeListener?.onStopTrackingTouch(seekBar)
        floatingView?.visibility = View.VISIBLE
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        // Detaching the listener stops a removed seek bar from still driving this container.
        // Removing any other child clears the floating view.
        if (child is SeekBar) {
            child.setOnSeekBarChangeListener(null)
            seekbar = null
        } else {
            floatingView = null
        }
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if (childCount > 2) {
            throw IllegalStateException("Only 2 children are supported")
        } else if (child is SeekBar) {
            seekbar = child.apply { setOnSeekBarChangeListener(this@SeekBarFloatingViewContainer) }
            onProgressChanged(child, child.progress, false)
        } else {
            floatingView = child
            seekbar?.let {
                onProgressChanged(it, it.progress, false)
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Widths are only known after layout, so the floating view is positioned again here. The
        // floating view's own width can change without this container changing size.
        seekbar?.let {
            onProgressChanged(it, it.progress, false)
        }
    }

}
