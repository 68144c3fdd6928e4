/*
 * Collects four callbacks for one layout resource and turns them into an ItemViewBinding. Each
 * setter stores a lambda and returns the builder, so calls can be chained. build() copies the
 * current lambdas into a new object, so setters called later do not change bindings already built.
 * That object inflates the layout, runs the created callback on the new view, forwards bind and
 * unbind calls, and accepts an item only when the item is non-null and the handle callback agrees.
 */
package com.belvofen.webtv.client.simple.util.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

internal class ItemViewBindingBuilder(
    @LayoutRes
    private val viewResId: Int
) : ItemViewBinding.Builder<Any?> {
    private var mCreated: (View) -> Unit = { }
    private var mBind: (View, Any?, Int, Int) -> Unit = { _, _, _, _ -> }
    private var mUnbind: (View) -> Unit = { }
    /**
     * With this default, a binding that never got canHandle matches every item except null.
     */
    private var mHandle: (Any, Int, Int) -> Boolean = { _, _, _ -> true }

    override fun onBind(bind: (view: View, item: Any?, position: Int, totalCount: Int) -> Unit): ItemViewBinding.Builder<Any?> {
        mBind = bind
        return this
    }

    override fun onUnbind(unbind: (view: View) -> Unit): ItemViewBinding.Builder<Any?> {
        mUnbind = unbind
        return this
    }

    override fun canHandle(handle: (item: Any, position: Int, totalCount: Int) -> Boolean): ItemViewBinding.Builder<Any?> {
        mHandle = handle
        return this
    }

    override fun onViewCreated(crated: (View) -> Unit): ItemViewBinding.Builder<Any?> {
        mCreated = crated
        return this
    }

    override fun build(): ItemViewBinding = object : ItemViewBinding {
        private val bind = mBind
        private val unbind = mUnbind
        private val handle = mHandle
        private val created = mCreated

        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
            // attachToRoot is false because the RecyclerView adds the returned view to the parent
            // itself.
            val view = inflater.inflate(viewResId, parent, false)
            created(view)
            return view
        }

        override fun onBindView(view: View, item: Any?, position: Int, totalCount: Int) {
            bind(view, item, position, totalCount)
        }

        override fun onUnbindView(view: View) {
            unbind(view)
        }

        // Null is rejected here before handle runs, because handle takes a non-null item.
        override fun canBind(item: Any?, position: Int, totalCount: Int): Boolean =
            item != null && handle(item, position, totalCount)
    }
}
