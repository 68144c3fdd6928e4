package com.belvofen.webtv.client.future.util

import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/** Items T shown as text in the `title` view of B's layout; choosing one runs onClick. */
internal inline fun <reified T, reified B : ViewDataBinding> titlePresenter(
    owner: LifecycleOwner,
    noinline text: (T) -> CharSequence?,
    noinline onClick: (T) -> Unit
): ItemPresenter = ItemPresenter.builder<T, B>()
    .setLifecycleOwner(owner)
    .onBindingBound { binding, item, _ -> binding.root.findViewById<TextView>(R.id.title).text = text(item) }
    .setOnItemClickListener { _, item, _ -> onClick(item) }
    .build()
