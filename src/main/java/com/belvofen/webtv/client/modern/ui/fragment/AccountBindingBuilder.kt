/*
 * Collects per-stage callbacks for list rows showing AccountDetailsViewModel.Data and turns them
 * into an ItemViewBinding. Each setter stores a lambda and returns the builder for chaining. build
 * then copies the current lambdas into a new binding object, which inflates the layout, runs the
 * created callback once per inflated view, casts and binds items, and reports whether it accepts
 * an item. Setters called after build do not affect bindings already built.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.belvofen.webtv.client.modern.model.AccountDetailsViewModel
import com.belvofen.webtv.client.simple.util.ui.adapter.ItemViewBinding

class AccountBindingBuilder(
    @LayoutRes private val viewResId: Int
) : ItemViewBinding.Builder<AccountDetailsViewModel.Data> {

    private var mCreated: (view: View) -> Unit = {}
    private var mBind: (
        view: View,
        item: AccountDetailsViewModel.Data,
        position: Int,
        totalCount: Int
    ) -> Unit = { _, _, _, _ -> }
    private var mUnbind: (
        view: View
    ) -> Unit = {}
    /**
     * The default accepts every item, so canBind reduces to the type check alone.
     */
    private var mHandle: (item: AccountDetailsViewModel.Data, position: Int, totalCount: Int) -> Boolean =
        { _, _, _ -> true }

    override fun onBind(bind: (
        view: View,
        item: AccountDetailsViewModel.Data,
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

    override fun canHandle(handle: (item: AccountDetailsViewModel.Data, position: Int, totalCount: Int) -> Boolean) = apply {
        mHandle = handle
    }

    override fun onViewCreated(crated: (view: View) -> Unit) = apply {
        mCreated = crated
    }

    /**
     * Each captured val freezes the lambda held at build time, so one builder can yield bindings
     * with different callbacks.
     */
    override fun build(): ItemViewBinding = object : ItemViewBinding {
        private val viewResId = this@AccountBindingBuilder.viewResId
        private val bind = this@AccountBindingBuilder.mBind
        private val unbind = this@AccountBindingBuilder.mUnbind
        private val handle = this@AccountBindingBuilder.mHandle
        private val created = this@AccountBindingBuilder.mCreated

        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
            return inflater
                .inflate(viewResId, parent, false)
                .apply(created)
        }

        override fun onBindView(view: View, item: Any?, position: Int, totalCount: Int) {
            // The unchecked cast matches canBind, which returns true only for this data type; any
            // other item reaching here throws ClassCastException.
            bind(view, item as AccountDetailsViewModel.Data, position, totalCount)
        }

        override fun onUnbindView(view: View) {
            unbind(view)
        }

        override fun canBind(item: Any?, position: Int, totalCount: Int) =
            item is AccountDetailsViewModel.Data && handle(item, position, totalCount)
    }
}
