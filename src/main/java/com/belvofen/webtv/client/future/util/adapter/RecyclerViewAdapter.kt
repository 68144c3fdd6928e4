package com.belvofen.webtv.client.future.util.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows a list of items, each through the first presenter that can present it. Lists are
 * compared by item equality, so only changed rows are bound again.
 */
class RecyclerViewAdapter(context: Context, private val presenters: Array<out ItemPresenter>) :
    RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>() {

    constructor(context: Context, presenter: ItemPresenter, vararg presenters: ItemPresenter) :
        this(context, arrayOf(presenter, *presenters))

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private val inflater = LayoutInflater.from(context)

    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Any?>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    })

    /** Replaces the list; the callback runs once the adapter shows it. Null empties the list at once. A paged list grows in place, and each page it loads is shown. */
    fun submit(items: List<Any?>?, onCommitted: () -> Unit = {}) {
        if (items !== pagedList) {
            pagedListCallback?.let { pagedList?.removeWeakCallback(it) }
            pagedListCallback = null
        }
        if (items is PagedList<*> && items !== pagedList) pagedListCallback = object : PagedList.Callback() {
            override fun onChanged(position: Int, count: Int) = submit(items)
            override fun onInserted(position: Int, count: Int) = submit(items)
            override fun onRemoved(position: Int, count: Int) = submit(items)
        }.also { items.addWeakCallback(null, it) }
        pagedList = items as? PagedList<*>
        differ.submitList(items?.toList()) { onCommitted() }
    }

    /** The paged list shown, if any: as a paged list's adapter does, binding a row loads the pages around it. */
    private var pagedList: PagedList<*>? = null

    /** Kept here, as a paged list holds its callback weakly. */
    private var pagedListCallback: PagedList.Callback? = null

    fun submitList(items: List<Any?>?) = submit(items)

    override fun getItemCount() = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        val item = differ.currentList[position]
        return presenters.indexOfFirst { it.canPresent(item) }.takeIf { it >= 0 }
            ?: throw IllegalStateException("No presenter for $item")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(presenters[viewType].onCreateView(inflater, parent))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        pagedList?.run { if (position < size) loadAround(position) }
        presenters[holder.itemViewType].onBindView(holder.itemView, differ.currentList[position], ItemPresenter.ItemInfo(position))
    }

    override fun onViewRecycled(holder: ViewHolder) = presenters[holder.itemViewType].onUnbindView(holder.itemView)
}
