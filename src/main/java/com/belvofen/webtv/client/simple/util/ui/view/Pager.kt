package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose adapter may repeat its pages without end (PagerItemAdapter's infinite mode): a page's place in
 * pixels, its index times the width, must fit an Int, so an item far out, such as the middle of Int.MAX_VALUE, is
 * set as the same page of the list nearer the start.
 */
class Pager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    override fun setCurrentItem(item: Int) = super.setCurrentItem(near(item))

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) = super.setCurrentItem(near(item), smoothScroll)

    /** MIDDLE is a multiple of every list length up to 12, so the page stays the same. */
    private fun near(item: Int) = if (item < FAR) item else MIDDLE + item % MIDDLE

    private companion object {
        const val MIDDLE = 55_440
        const val FAR = 2 * MIDDLE
    }
}
