package com.belvofen.webtv.client.modern.util.diff

import androidx.leanback.widget.DiffCallback

/** Items of one class take each other's place; they are rebound unless equal. */
object SimpleDiffCallback : DiffCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem.javaClass == newItem.javaClass
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}
