/*
 * Keeps a leanback ArrayObjectAdapter whose last row can be a "load more" entry that stays at the
 * end while items are added or replaced. The wrapped presenter selector sends that entry to a
 * built-in presenter and every other item to the caller's selector. Changing either flag on the
 * entry reports a one-row change, so its view rebinds between the "load more" and "loading" looks.
 * Setting isVisible does not insert or remove the entry itself; it is appended only on the next
 * setItems call.
 */
package com.belvofen.webtv.client.modern.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.SinglePresenterSelector
import com.belvofen.webtv.client.R
import kotlin.properties.Delegates

class LoadMoreArrayObjectAdapter(
    presenterSelector: PresenterSelector
) : ArrayObjectAdapter(wrapPresenterSelector(presenterSelector)) {

    constructor(presenter: Presenter) : this(SinglePresenterSelector(presenter))

    /**
     * One shared entry per adapter; it is matched by identity through indexOf, so the same object
     * must stay in the list.
     */
    val loadMoreItem: LoadMoreItem = object : LoadMoreItem {
        // Rebinds the load-more row whenever one of its flags changes
        override var isVisible: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
            if (oldValue != newValue) {
                // `this` is the anonymous entry, and a negative index means it is not in the list,
                // so there is no row to refresh.
                val index = indexOf(this)
                if (index >= 0) notifyItemRangeChanged(index, 1)
            }
        }

        override var isLoading: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
            if (oldValue != newValue) {
                val index = indexOf(this)
                if (index >= 0) notifyItemRangeChanged(index, 1)
            }
        }
    }

    /**
     * Adds only when no equal item is present, and goes through the add override so the item lands
     * before a visible load-more entry.
     */
    internal fun put(item: Any?) {
        if (indexOf(item) < 0) {
            add(item)
        }
    }

    override fun setItems(itemList: MutableList<Any?>?, callback: DiffCallback<*>?) {
        // Copies the list so appending the entry never changes the caller's list; a null list
        // counts as empty.
        val targetItems = ArrayList(itemList ?: emptyList<Any?>())
        if (loadMoreItem.isVisible) {
            targetItems.add(loadMoreItem)
        }
        // With nothing real to diff against, meaning an empty adapter or one holding only the
        // load-more entry, the callback is dropped and the contents are replaced outright.
        val actualCallback =
            if (size() == 0 || (size() == 1 && get(0) is LoadMoreItem)) null else callback
        super.setItems(targetItems, actualCallback as? DiffCallback<Any>)
    }

    fun addAll(items: Collection<Any>) {
        // When visible, inserts at size() - 1 so the load-more entry stays the last row.
        if (loadMoreItem.isVisible) addAll(size() - 1, items)
        else addAll(size(), items)
    }

    override fun add(item: Any?) {
        if (loadMoreItem.isVisible) add(size() - 1, item)
        else add(size(), item)
    }

    interface LoadMoreItem {
        var isVisible: Boolean
        var isLoading: Boolean
    }

    internal class LoadMoreItemPresenter : Presenter() {
        override fun onCreateViewHolder(parent: ViewGroup) =
            ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.presenter_load_more, parent, false)
            )

        /**
         * The look depends only on isLoading; an item that is not a LoadMoreItem gets the "load
         * more" look.
         */
        override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
            val loadMoreItem = item as? LoadMoreItem
            val progress: View? = viewHolder?.view?.findViewById(R.id.progress)
            val title: TextView? = viewHolder?.view?.findViewById(R.id.title)
            if (loadMoreItem?.isLoading == true) {
                progress?.visibility = View.VISIBLE
                title?.setText(R.string.loading)
                viewHolder?.view?.apply {
                    setBackgroundColor(ContextCompat.getColor(context, R.color.button_bg_normal))
                }
            } else {
                progress?.visibility = View.GONE
                title?.setText(R.string.load_more)
                viewHolder?.view?.apply {
                    background = AppCompatResources.getDrawable(context, R.drawable.button_bg)
                }
            }
        }

        override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
            /* intentionally empty */
        }
    }

    companion object {
        private fun wrapPresenterSelector(
            presenterSelector: PresenterSelector
        ) = object : PresenterSelector() {
            private val loadMoreItemPresenter = LoadMoreItemPresenter()

            override fun getPresenter(item: Any?) =
                if (item is LoadMoreItem) loadMoreItemPresenter
                else presenterSelector.getPresenter(item)

            // Lists the load-more presenter first, followed by all of the caller's presenters, so
            // every view type is known.
            override fun getPresenters(): Array<Presenter> {
                val presenters = ArrayList<Presenter>()
                presenters.add(loadMoreItemPresenter)
                presenters.addAll(presenterSelector.presenters)
                return presenters.toTypedArray()
            }
        }
    }
}
