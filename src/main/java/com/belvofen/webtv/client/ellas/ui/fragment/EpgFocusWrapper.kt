/*
 * Container view that steers focus on the guide screen: it lists itself among focusables and, when
 * focus enters from outside, sends it to the channels list.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import com.belvofen.webtv.client.databinding.FragmentEllasEpgBinding
import java.util.ArrayList

class EpgFocusWrapper(
    private val fragment: EPGFragment,
    context: Context
) : FrameLayout(context) {
    override fun addFocusables(views: ArrayList<View?>?, direction: Int, focusableMode: Int) {
        super.addFocusables(views, direction, focusableMode)
        // The wrapper is added after its children, so focus search also sees the wrapper itself.
        views?.add(this)
    }

    override fun onRequestFocusInDescendants(
        direction: Int,
        previouslyFocusedRect: Rect?
    ): Boolean {
        // Only while nothing inside holds focus is entry redirected to channels, keeping direction
        // and rect; fragment.binding must be a FragmentEllasEpgBinding or the cast throws.
        return if (!hasFocus()) (fragment.binding as FragmentEllasEpgBinding).channels.requestFocus(
            direction,
            previouslyFocusedRect
        ) else super.onRequestFocusInDescendants(direction, previouslyFocusedRect)
    }
}
