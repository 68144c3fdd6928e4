/*
 * Pages a list through ItemPresenters. A page's view is created and bound when the pager asks for
 * it, and it is unbound with the presenter that made it when the pager destroys it. After each
 * submit every page is built again.
 */
package com.belvofen.webtv.client.future.util.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Shows one item per page, each through the first presenter that can present it.
 */
class ViewPagerAdapter(context: Context, private vararg val presenters: ItemPresenter) : PagerAdapter() {
    private val inflater = LayoutInflater.from(context)
    private var items: List<Any?> = emptyList()
    /**
     * Remembers which presenter made each live page so that destroyItem unbinds it with that one.
     */
    private val shown = HashMap<View, ItemPresenter>()

    fun submit(items: List<Any?>?) {
        this.items = items.orEmpty()
        notifyDataSetChanged()
    }

    fun get(position: Int): Any? = items.getOrNull(position)

    override fun getCount() = items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        // Throws NoSuchElementException when no presenter accepts the item.
        val presenter = presenters.first { it.canPresent(item) }
        val view = presenter.onCreateView(inflater, container)
        shown[view] = presenter
        presenter.onBindView(view, item, ItemPresenter.ItemInfo(position))
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        shown.remove(view)?.onUnbindView(view as View)
        container.removeView(view as View)
    }

    /**
     * The key that instantiateItem returns is the page view itself.
     */
    override fun isViewFromObject(view: View, item: Any) = view === item

    /** Pages are made again after each submit. */
    override fun getItemPosition(item: Any) = POSITION_NONE
}
