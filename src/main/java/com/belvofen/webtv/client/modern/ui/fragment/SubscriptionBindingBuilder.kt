/*
 * Collects lifecycle callbacks for list rows of Subscription and produces an ItemViewBinding from
 * them. Setters store lambdas and return the builder for chaining. build snapshots the current
 * lambdas into a new binding, which inflates viewResId without attaching it to the parent, applies
 * the created callback once per inflated view, and binds items after casting them. Changes to the
 * builder after build leave earlier bindings untouched.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.simple.util.ui.adapter.ItemViewBinding

class SubscriptionBindingBuilder(
    @LayoutRes private val viewResId: Int
) : ItemViewBinding.Builder<Subscription> {

    private var mCreated: (view: View) -> Unit = {}
    private var mBind: (
        view: View,
        item: Subscription,
        position: Int,
        totalCount: Int
    ) -> Unit = { _, _, _, _ -> }
    private var mUnbind: (
        view: View
    ) -> Unit = {}
    /**
     * Accepts every Subscription by default, which leaves canBind to the type check.
     */
    private var mHandle: (item: Subscription, position: Int, totalCount: Int) -> Boolean =
        { _, _, _ -> true }

    override fun onBind(bind: (
        view: View,
        item: Subscription,
        position: Int,
        totalCount: Int
    ) -> Unit) = apply {
        mBind = bind
    }

    override fun onUnbind(unbind: (
        view: View
    ) -> Unit) = apply {
        mUnbind = unbind
    }

    override fun canHandle(handle: (item: Subscription, position: Int, totalCount: Int) -> Boolean) = apply {
        mHandle = handle
    }

    override fun onViewCreated(crated: (view: View) -> Unit) = apply {
        mCreated = crated
    }

    override fun build(): ItemViewBinding = object : ItemViewBinding {
        private val viewResId = this@SubscriptionBindingBuilder.viewResId
        private val bind = this@SubscriptionBindingBuilder.mBind
        private val unbind = this@SubscriptionBindingBuilder.mUnbind
        private val handle = this@SubscriptionBindingBuilder.mHandle
        private val created = this@SubscriptionBindingBuilder.mCreated

        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
            return inflater
                .inflate(viewResId, parent, false)
                .apply(created)
        }

        override fun onBindView(view: View, item: Any?, position: Int, totalCount: Int) {
            // The cast is paired with canBind, which accepts only Subscription; another type
            // reaching here throws ClassCastException.
            bind(view, item as Subscription, position, totalCount)
        }

        override fun onUnbindView(view: View) {
            unbind(view)
        }

        // The type test runs before handle, so handle only ever sees Subscription items.
        override fun canBind(item: Any?, position: Int, totalCount: Int) =
            item is Subscription && handle(item, position, totalCount)

    }
}
