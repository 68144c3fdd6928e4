package com.belvofen.webtv.client.modern.util

import androidx.leanback.widget.DiffCallback

/** Items are the same, and unchanged, when they are equal. */
object DefaultDiffCallback : DiffCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}
