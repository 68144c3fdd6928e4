package com.belvofen.webtv.client.simple.util.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** One kind of row of a [SimpleAdapter]: makes, binds and unbinds the views of the items it can bind. */
interface ItemViewBinding {
    fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View

    fun onBindView(view: View, item: Any?, position: Int, totalCount: Int)

    fun onUnbindView(view: View)

    fun canBind(item: Any?, position: Int, totalCount: Int): Boolean

    /** Collects the callbacks of a binding for items of type T. */
    interface Builder<T> {
        fun onBind(bind: (view: View, item: T, position: Int, totalCount: Int) -> Unit): Builder<T>

        fun onUnbind(unbind: (view: View) -> Unit): Builder<T>

        fun canHandle(handle: (item: T & Any, position: Int, totalCount: Int) -> Boolean): Builder<T>

        fun onViewCreated(crated: (View) -> Unit): Builder<T>

        fun build(): ItemViewBinding
    }
}
