/*
 * Collects callbacks and settings for VideoTitle rows through chained setters, then build turns
 * them into an anonymous ItemPresenter. The presenter inflates ItemEllasMovieBinding by reflection
 * and applies the lifecycle owner, the extras and the created callback. It keeps the binding in
 * the root view's tag, and on each bind reads it back to set the item and item-info variables,
 * attach click, long-click, focus and per-view listeners, and then run the bound callback. Scalar
 * settings are copied when build runs, while the two per-view listener maps are shared with the
 * builder through read-only wrappers.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ItemEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.Builder
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Each setter overwrites the earlier value, so only the last call of each kind counts, and the
 * per-view maps keep one callback per property.
 */
class MovieItemPresenterBuilder : ItemPresenter.Builder<VideoTitle, ItemEllasMovieBinding> {

    /**
     * Defaults are no-ops, so build works with no setup at all.
     */
    private var mOnBindingCreated: ((ItemEllasMovieBinding) -> Unit) = {}
    private var mOnBindingBound: ((ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit) =
        { _, _, _ -> }
    private var mOnBindingUnBound: ((ItemEllasMovieBinding) -> Unit) = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id; putting an id again replaces its value.
     */
    private val mExtras = SparseArray<Any>()

    private var mItemClickListener: ((ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mOnFocusChangeListener:
        ((ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    private val mItemViewClickListeners = hashMapOf<
        KProperty1<ItemEllasMovieBinding, View>,
        ((ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)
        >()

    private val mItemViewLongClickListeners = hashMapOf<
        KProperty1<ItemEllasMovieBinding, View>,
        ((ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)
        >()

    /**
     * By default every VideoTitle is accepted.
     */
    private var mCanPresent: ((VideoTitle) -> Boolean) = { true }

    /**
     * Fallback variable ids, used only when the BR lookup in onBindView fails or the binding
     * rejects that variable.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * Called when binding is created.
     */
    override fun onBindingCreated(
        callback: (ItemEllasMovieBinding) -> Unit
    ): ItemPresenter.Builder<VideoTitle, ItemEllasMovieBinding> {
        mOnBindingCreated = callback

        return this
    }

    /**
     * Called when binding is bound with item.
     */
    override fun onBindingBound(
        callback: (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<VideoTitle, ItemEllasMovieBinding> {
        mOnBindingBound = callback

        return this
    }

    /**
     * Called when binding is unbound.
     */
    override fun onBindingUnBound(
        callback: (ItemEllasMovieBinding) -> Unit
    ): ItemPresenter.Builder<VideoTitle, ItemEllasMovieBinding> {
        mOnBindingUnBound = callback

        return this
    }

    /**
     * Sets lifecycle owner which will be passed to binding.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<VideoTitle, ItemEllasMovieBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * Puts some extra value, will be set on view binding with id [variableId]
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<VideoTitle, ItemEllasMovieBinding> {
        mExtras.put(variableId, value)
        return this
    }

    /**
     * Sets on item click listener function, which will be called on each view's (that accepts [VideoTitle]) click
     */
    override fun setOnItemClickListener(callback: (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit):
Builder<VideoTitle, ItemEllasMovieBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit): Builder<VideoTitle, ItemEllasMovieBinding> {
        // The built presenter's long-click handler returns true, consuming the event after the
        // callback.
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit): MovieItemPresenterBuilder {
        // On the root view this listener is replaced by any focus listener that onBindingBound
        // sets, since that callback runs later.
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * Sets on item's view (which is [property] from [ItemEllasMovieBinding]) click listener function, which will be called on view click
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ItemEllasMovieBinding, V>,
        callback: (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit
    ):
Builder<VideoTitle, ItemEllasMovieBinding> {
        // Setting a property again replaces its callback.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ItemEllasMovieBinding, V>,
        callback: (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit
    ):
Builder<VideoTitle, ItemEllasMovieBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (VideoTitle) -> Boolean): Builder<VideoTitle, ItemEllasMovieBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): Builder<VideoTitle, ItemEllasMovieBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): Builder<VideoTitle, ItemEllasMovieBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Builds [ItemPresenter] instance
     */
    override fun build(): ItemPresenter {
        // The lambdas and the lifecycle owner are captured now, so later setter calls on the
        // builder do not change this presenter.
        return object : ItemPresenter() {

            private val onBindingCreated = mOnBindingCreated

            private val onBindingBound = mOnBindingBound

            private val onBindingUnBound = mOnBindingUnBound

            private val lifecycleOwner = mLifecycleOwner

            /**
             * Cloning keeps later putExtra calls out of this presenter; the values themselves are
             * shared references.
             */
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener

            private val itemLongClickListener = mItemLongClickListener

            private val onFocusChangeListener = mOnFocusChangeListener

            /**
             * unmodifiableMap wraps the builder's own map, so later setOnItemViewClickListener
             * calls still show up here.
             */
            private val itemViewClickListeners: Map<KProperty1<ItemEllasMovieBinding, View>,
                    ItemEllasMovieBinding.(VideoTitle, ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewClickListeners)

            private val itemViewLongClickListeners: Map<KProperty1<ItemEllasMovieBinding, View>,
                    ItemEllasMovieBinding.(VideoTitle, ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Finds the generated static inflate(LayoutInflater, ViewGroup, boolean) and calls
                // it with a null receiver; false returns the view without attaching it to the
                // container.
                val binding = ItemEllasMovieBinding::class.java.let { cls ->
                    cls.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                }.apply { isAccessible = true }.invoke(null, inflater, container, false) as ItemEllasMovieBinding

                // Lifecycle owner and extras are applied before onBindingCreated, so the callback
                // sees a configured binding.
                binding.lifecycleOwner = lifecycleOwner
                (0 until extras.size())
                    .forEach { binding.setVariable(extras.keyAt(it), extras.valueAt(it)) }
                onBindingCreated(binding)

                // onBindView and onUnbindView recover the binding from this tag; a view made
                // elsewhere would fail their cast.
                binding.root.setTag(R.id.tag_binding, binding)
                return binding.root
            }

            override fun toString(): String =
                "${javaClass.simpleName}<VideoTitle,ItemEllasMovieBinding>"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for any other type, which canPresent rules out.
                item as VideoTitle
                val binding = view.getTag(R.id.tag_binding) as ItemEllasMovieBinding

                // BR is looked up by reflection on every bind. A missing class or field gives null
                // and leads to the fallback ids.
                val brClass = runCatching {
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()

                val itemVariable = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoVariable = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // If BR.item exists and the layout declares it, setVariable returns true and the
                // fallback is skipped; otherwise itemVariableId is tried and its result is
                // ignored.
                if (itemVariable == null || !binding.setVariable(itemVariable.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoVariable == null || !binding.setVariable(itemInfoVariable.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                itemClickListener?.apply {
                    // Listeners are set again on every bind, so a recycled view calls back with
                    // its current item and position info.
                    binding.root.setOnClickListener { invoke(binding, item, itemInfo) }
                }

                itemLongClickListener?.apply {
                    binding.root.setOnLongClickListener {
                        invoke(binding, item, itemInfo)
                        true
                    }
                }

                onFocusChangeListener?.apply {
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus -> invoke(binding, item, itemInfo, hasFocus) }
                }

                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener { entry.value(binding, item, itemInfo) }
                }

                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding)
                        .setOnLongClickListener {
                            entry.value(binding, item, itemInfo)
                            true
                        }
                }

                // Runs after every listener is attached so it can override them, and
                // executePendingBindings applies the new variables now rather than on the next
                // frame.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                onBindingUnBound(view.getTag(R.id.tag_binding) as ItemEllasMovieBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the user predicate only ever receives a
                // VideoTitle.
                return item is VideoTitle && canPresent.invoke(item)
            }
        }
    }
}
