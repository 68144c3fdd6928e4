/*
 * Recolors a page indicator's selected dot to match the promo on the current ViewPager page, on
 * top of the paging behavior inherited from PageFlipper.
 */
package com.belvofen.webtv.client.future.util

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter
import com.rd.PageIndicatorView

class PromoPageFlipper(
    private val pager: ViewPager,
    private val indicator: PageIndicatorView,
    count: () -> Int
) : PageFlipper(count, pager) {

    init {
        // Colors the indicator for the first page before any swipe happens.
        onPageSelected(0)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val adapter = pager.adapter as ViewPagerAdapter
        val promo = adapter.get(position) as? Promo
        val action = promo?.options?.action
        // White when the page holds a Promo with an action; primary otherwise, including non-Promo
        // items, where the safe cast yields null.
        indicator.selectedColor = ContextCompat.getColor(
            indicator.context, if (action == null) {
                R.color.primary
            } else {
                android.R.color.white
            }
        )
    }
}
