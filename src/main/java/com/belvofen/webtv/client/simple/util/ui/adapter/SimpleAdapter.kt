/*
 * Drives a RecyclerView from a list of arbitrary items, giving each item the first
 * ItemViewBinding, in constructor order, whose canBind accepts it. Submitted lists go through
 * AsyncListDiffer, which updates this adapter, and every read uses differ.currentList. View types
 * are indexes into bindingsList, which grows only in getItemViewType. onCreateViewHolder therefore
 * needs getItemViewType to have produced that type first.
 */
package com.belvofen.webtv.client.simple.util.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class SimpleAdapter(
    binding: ItemViewBinding,
    vararg bindings: ItemViewBinding
) : RecyclerView.Adapter<SimpleAdapter.ViewHolder>() {
    class ViewHolder(
        view: View,
        val binding: ItemViewBinding
    ) : RecyclerView.ViewHolder(view)

    /**
     * linkedSetOf keeps constructor order and drops a binding passed twice, so the earliest
     * matching binding always wins.
     */
    private val bindingSet = linkedSetOf(binding, *bindings)
    private val bindingsList = ArrayList<ItemViewBinding>()

    private val differ = AsyncListDiffer(this, DefaultDiffCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = bindingsList[viewType]
        val view = binding.onCreateView(LayoutInflater.from(parent.context), parent)
        return ViewHolder(view, binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.onBindView(
            view = holder.itemView,
            item = differ.currentList[position],
            position = position,
            totalCount = itemCount
        )
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Gives the binding a chance to clear listeners or images before the view is reused for
        // another item.
        super.onViewRecycled(holder)
        holder.binding.onUnbindView(
            view = holder.itemView
        )
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        val totalCount = itemCount
        val item = differ.currentList[position]

        // first throws NoSuchElementException when no binding accepts the item at this position.
        return bindingSet.first { binding ->
            binding.canBind(item, position, totalCount)
        }.let { binding ->
            val i = bindingsList.indexOf(binding)
            // Example: with two bindings already registered, a newly matched binding is appended
            // at index 2 and 2 is returned. Later matches find it through indexOf and return 2
            // again.
            if (i < 0) {
                bindingsList.size.also {
                    bindingsList.add(binding)
                }
            } else {
                i
            }
        }
    }

    fun submitList(items: Iterable<Any>?, commitCallback: () -> Unit = {}) {
        // A null items argument passes null, which AsyncListDiffer treats as an empty list.
        val list = items?.toList()?.let { ArrayList(it) }
        differ.submitList(list) {
            commitCallback()
        }
    }

    private object DefaultDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        /**
         * Contents are compared by hashCode, so an equal item whose hash is unchanged is treated
         * as unchanged and is not rebound.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem.hashCode() == newItem.hashCode()
    }
}
