/*
 * Turns list items into row views for the adapters. An ItemPresenter creates, binds and unbinds a
 * row and says which items it accepts. The builder collects callbacks, listeners, extras and
 * variable ids, and build() fixes them into a presenter that inflates its binding class by
 * reflection. Each row view carries its binding under the tag_binding tag: onCreateView sets it,
 * and onBindView and onUnbindView read it back. So a view must come from the same presenter's
 * onCreateView before it is bound.
 */
package com.belvofen.webtv.client.future.util.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import kotlin.reflect.KProperty1

/**
 * Makes and binds the rows of a [RecyclerViewAdapter] for the items it can present.
 */
abstract class ItemPresenter {

    /** Where the bound item sits in the adapter's list. */
    class ItemInfo(val itemPosition: Int)

    /**
     * Adapters call this once per new view, then call onBindView each time that view shows an
     * item.
     */
    abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View

    /**
     * The view must have been made by this presenter; itemInfo carries the item's position in the
     * adapter's list.
     */
    abstract fun onBindView(view: View, item: Any?, itemInfo: ItemInfo)

    /**
     * Runs when the view leaves its item, so work done on binding can be undone.
     */
    abstract fun onUnbindView(view: View)

    /**
     * Adapters pick the first presenter in their array that returns true, so order decides when
     * several presenters accept the same item.
     */
    abstract fun canPresent(item: Any?): Boolean

    /**
     * Builds a presenter whose rows are data bindings B showing items T. The item and its
     * [ItemInfo] go to the layout's `item`/`itemInfo` variables, or to the ids set here.
     */
    interface Builder<T, B> {
        /**
         * Runs once per new binding, after the lifecycle owner and extras are set and before any
         * item is bound.
         */
        fun onBindingCreated(callback: (binding: B) -> Unit): Builder<T, B>
        /**
         * Runs on every bind, after the item variables and listeners are in place and before
         * pending bindings are executed.
         */
        fun onBindingBound(callback: (binding: B, item: T, itemInfo: ItemInfo) -> Unit): Builder<T, B>
        fun onBindingUnBound(callback: (binding: B) -> Unit): Builder<T, B>
        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): Builder<T, B>
        /**
         * Extras are set on each new binding by variable id; a second put with the same id
         * replaces the first.
         */
        fun putExtra(variableId: Int, value: Any?): Builder<T, B>
        fun setOnItemClickListener(callback: (binding: B, item: T, itemInfo: ItemInfo) -> Unit): Builder<T, B>
        fun setOnItemLongClickListener(callback: (binding: B, item: T, itemInfo: ItemInfo) -> Unit): Builder<T, B>
        fun setOnFocusChangeListener(callback: (binding: B, item: T, itemInfo: ItemInfo, hasFocus: Boolean) -> Unit): Builder<T, B>
        /**
         * The property picks a child view of the binding, which gets its own click listener on
         * each bind.
         */
        fun <V : View> setOnItemViewClickListener(property: KProperty1<B, V>, callback: (binding: B, item: T, itemInfo: ItemInfo) -> Unit): Builder<T, B>
        fun <V : View> setOnItemViewLongClickListener(property: KProperty1<B, V>, callback: (binding: B, item: T, itemInfo: ItemInfo) -> Unit): Builder<T, B>
        /**
         * Only checked once the item is an instance of T, so the callback never sees items of
         * other types.
         */
        fun canPresent(callback: (item: T) -> Boolean): Builder<T, B>
        /**
         * Used only when the layout has no variable named item.
         */
        fun setItemVariableId(id: Int): Builder<T, B>
        fun setItemInfoVariableId(id: Int): Builder<T, B>
        fun build(): ItemPresenter
    }

    /**
     * Reified types let the builder keep T and B as classes for the instance check and the
     * reflective inflate call.
     */
    companion object {
        /** A builder for items of type T shown with the data binding B (inflated by its inflate method). */
        inline fun <reified T, reified B : ViewDataBinding> builder(): Builder<T, B> =
            DataBindingItemPresenterBuilder(T::class.java, B::class.java)
    }
}

/**
 * Published so that the inline builder() can construct this internal class from callers' code.
 */
@PublishedApi
internal class DataBindingItemPresenterBuilder<T, B : ViewDataBinding>(
    private val itemClass: Class<T>,
    private val bindingClass: Class<B>
) : ItemPresenter.Builder<T, B> {
    /**
     * Each callback defaults to doing nothing, so the built presenter can call them without
     * checks.
     */
    private var onCreated: (B) -> Unit = {}
    private var onBound: (B, T, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var onUnbound: (B) -> Unit = {}
    private var lifecycleOwner: LifecycleOwner? = null
    private val extras = SparseArray<Any?>()
    /**
     * Null means this presenter sets no listener of that kind on the root.
     */
    private var onClick: ((B, T, ItemPresenter.ItemInfo) -> Unit)? = null
    private var onLongClick: ((B, T, ItemPresenter.ItemInfo) -> Unit)? = null
    private var onFocus: ((B, T, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by property, so setting a listener twice for the same child keeps only the last.
     */
    private val viewClicks = HashMap<KProperty1<B, View>, (B, T, ItemPresenter.ItemInfo) -> Unit>()
    private val viewLongClicks = HashMap<KProperty1<B, View>, (B, T, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Accepts every item of type T unless canPresent replaces it.
     */
    private var filter: (T) -> Boolean = { true }
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * Each setter returns the builder itself so that calls chain; a repeated setter replaces the
     * earlier value.
     */
    override fun onBindingCreated(callback: (binding: B) -> Unit) = apply { onCreated = callback }
    override fun onBindingBound(callback: (B, T, ItemPresenter.ItemInfo) -> Unit) = apply { onBound = callback }
    override fun onBindingUnBound(callback: (binding: B) -> Unit) = apply { onUnbound = callback }
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply { this.lifecycleOwner = lifecycleOwner }
    override fun putExtra(variableId: Int, value: Any?) = apply { extras.put(variableId, value) }
    override fun setOnItemClickListener(callback: (B, T, ItemPresenter.ItemInfo) -> Unit) = apply { onClick = callback }
    override fun setOnItemLongClickListener(callback: (B, T, ItemPresenter.ItemInfo) -> Unit) = apply { onLongClick = callback }
    override fun setOnFocusChangeListener(callback: (B, T, ItemPresenter.ItemInfo, Boolean) -> Unit) = apply { onFocus = callback }
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<B, V>, callback: (B, T, ItemPresenter.ItemInfo) -> Unit) =
        apply { viewClicks[property] = callback }
    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<B, V>, callback: (B, T, ItemPresenter.ItemInfo) -> Unit) =
        apply { viewLongClicks[property] = callback }
    override fun canPresent(callback: (item: T) -> Boolean) = apply { filter = callback }
    override fun setItemVariableId(id: Int) = apply { itemVariableId = id }
    override fun setItemInfoVariableId(id: Int) = apply { itemInfoVariableId = id }

    /** The presenter keeps what was set so far; later calls on this builder don't change it. */
    override fun build(): ItemPresenter = object : ItemPresenter() {
        private val onCreated = this@DataBindingItemPresenterBuilder.onCreated
        private val onBound = this@DataBindingItemPresenterBuilder.onBound
        private val onUnbound = this@DataBindingItemPresenterBuilder.onUnbound
        private val lifecycleOwner = this@DataBindingItemPresenterBuilder.lifecycleOwner
        // The SparseArray and the two maps are mutable, so these three are the values copied; the
        // lambdas and ids can be shared as they are.
        private val extras = this@DataBindingItemPresenterBuilder.extras.clone()
        private val onClick = this@DataBindingItemPresenterBuilder.onClick
        private val onLongClick = this@DataBindingItemPresenterBuilder.onLongClick
        private val onFocus = this@DataBindingItemPresenterBuilder.onFocus
        private val viewClicks = HashMap(this@DataBindingItemPresenterBuilder.viewClicks)
        private val viewLongClicks = HashMap(this@DataBindingItemPresenterBuilder.viewLongClicks)
        private val filter = this@DataBindingItemPresenterBuilder.filter
        private val itemVariableId = this@DataBindingItemPresenterBuilder.itemVariableId
        private val itemInfoVariableId = this@DataBindingItemPresenterBuilder.itemInfoVariableId

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Looks up the static inflate(LayoutInflater, ViewGroup, boolean) on every call; a
            // binding class without it throws NoSuchMethodException here.
            val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            // The receiver is null because the method is static; attachToParent is false because
            // the adapter adds the view to its container itself.
            val binding = bindingClass.cast(inflate.invoke(null, inflater, container, false))!!
            // LiveData expressions in the layout update only while a lifecycle owner is set.
            binding.lifecycleOwner = lifecycleOwner
            // Extras are set once per binding, not once per bind, so they suit values shared by
            // every row.
            for (i in 0 until extras.size()) binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            onCreated(binding)
            // The binding is stored on the root so that onBindView and onUnbindView can reach it
            // from the view the adapter hands back.
            return binding.root.apply { setTag(R.id.tag_binding, binding) }
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // A view without the tag yields null and the !! throws. A tag of another binding class
            // throws ClassCastException.
            val binding = bindingClass.cast(view.getTag(R.id.tag_binding))!!
            // Class.cast lets null through, so a null item reaches the binding and the callbacks
            // as null.
            val castItem = itemClass.cast(item)
            // setVariable returns false when the layout lacks that variable, and variableId gives
            // -1 when BR has no field named item. Either way the id from setItemVariableId is
            // tried next.
            if (!binding.setVariable(variableId("item"), castItem)) binding.setVariable(itemVariableId, castItem)
            if (!binding.setVariable(variableId("itemInfo"), itemInfo)) binding.setVariable(itemInfoVariableId, itemInfo)
            // Listeners are set again on every bind because they capture this item and position.
            // Otherwise a recycled view would report its previous item.
            onClick?.let { listener -> binding.root.setOnClickListener { listener(binding, castItem, itemInfo) } }
            // Returning true consumes the long click.
            onLongClick?.let { listener ->
                binding.root.setOnLongClickListener { listener(binding, castItem, itemInfo); true }
            }
            onFocus?.let { listener ->
                binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, castItem, itemInfo, hasFocus) }
            }
            // Each property is read from the binding to reach its child view.
            viewClicks.forEach { (property, listener) ->
                property.get(binding).setOnClickListener { listener(binding, castItem, itemInfo) }
            }
            viewLongClicks.forEach { (property, listener) ->
                property.get(binding).setOnLongClickListener { listener(binding, castItem, itemInfo); true }
            }
            // Runs before executePendingBindings, so variables the hook sets are applied in the
            // same pass.
            onBound(binding, castItem, itemInfo)
            // Applies the variables now rather than on the next frame, so the row doesn't briefly
            // show its previous item.
            binding.executePendingBindings()
        }

        // Only the unbound callback runs; listeners set in onBindView stay on the view until it is
        // bound again.
        override fun onUnbindView(view: View) = onUnbound(bindingClass.cast(view.getTag(R.id.tag_binding))!!)

        // A null item fails isInstance, so it is never accepted. With T as String and filter {
        // it.length > 2 }, 5 fails isInstance and the filter isn't called, "ab" is rejected by the
        // filter, and "abc" is accepted.
        override fun canPresent(item: Any?): Boolean = itemClass.isInstance(item) && filter(itemClass.cast(item))

        override fun toString() = "${javaClass.simpleName}<${itemClass.simpleName},${bindingClass.simpleName}>"
    }

    /** The app's data-binding id of a layout variable, or -1 when no layout has one of that name. */
    private fun variableId(name: String): Int =
        runCatching { Class.forName("com.belvofen.webtv.client.BR").getField(name).getInt(null) }.getOrDefault(-1)
}
