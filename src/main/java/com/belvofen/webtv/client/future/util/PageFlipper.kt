package com.belvofen.webtv.client.future.util

import androidx.viewpager.widget.ViewPager
import java.util.concurrent.TimeUnit

/**
 * Turns the pager to the next page some seconds after each page shows, back to the first after
 * the last.
 */
open class PageFlipper(private val count: () -> Int, private val pager: ViewPager) : ViewPager.SimpleOnPageChangeListener() {
    private val flip = Runnable {
        val pages = count()
        if (pages > 0) pager.currentItem = (pager.currentItem + 1) % pages
    }

    init {
        pager.addOnPageChangeListener(this)
    }

    override fun onPageSelected(position: Int) {
        pager.removeCallbacks(flip)
        pager.postDelayed(flip, TimeUnit.SECONDS.toMillis(10))
    }
}
