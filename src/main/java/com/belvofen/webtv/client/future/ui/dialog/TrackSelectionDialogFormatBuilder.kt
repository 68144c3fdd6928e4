/*
 * Collects callbacks and settings for showing ExoPlayer Format items in the track selection row
 * layout, and build() turns them into an ItemPresenter. The presenter creates a row by calling the
 * binding's static inflate through reflection, applies the lifecycle owner and extras once, and
 * keeps the binding in the root view's tag. Each bind reads that binding back, sets the item and
 * item info variables, wires listeners and flushes bindings. canPresent accepts only Format items
 * that pass the filter. Every setter returns the builder so calls chain, and build() may be called
 * more than once.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.DialogFutureTrackSelectionItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.google.android.exoplayer2.Format
import java.util.Collections
import kotlin.reflect.KProperty1

class TrackSelectionDialogFormatBuilder : ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
    /**
     * Callbacks default to no-ops, so build() works with none of them set.
     */
    private var mOnBindingCreated: (DialogFutureTrackSelectionItemBinding) -> Unit = {}

    private var mOnBindingBound: (DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }

    private var mOnBindingUnBound: (DialogFutureTrackSelectionItemBinding) -> Unit = {}

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Pairs of variable id and value, set on every row binding when it is created. A second
     * putExtra with the same id replaces the first.
     */
    private val mExtras: SparseArray<Any> = SparseArray()

    /**
     * Null means no click listener is attached to row roots.
     */
    private var mItemClickListener: ((DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit)? =
            null

    private var mItemLongClickListener: ((DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit)? =
            null

    private var mOnFocusChangeListener: ((DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
            null

    /**
     * Keyed by the binding property that yields a child view. Registering the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners: HashMap<KProperty1<DialogFutureTrackSelectionItemBinding, View>, ((DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit)> =
            hashMapOf()

    private val mItemViewLongClickListeners: HashMap<KProperty1<DialogFutureTrackSelectionItemBinding, View>, ((DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit)> =
            hashMapOf()

    /**
     * Accepts every Format unless replaced.
     */
    private var mCanPresent: (item: Format) -> Boolean = { true }

    /**
     * Fallback binding variable ids, 0 unless set.
     */
    private var itemVariableId = 0

    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (binding: DialogFutureTrackSelectionItemBinding) -> Unit):
            ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (binding: DialogFutureTrackSelectionItemBinding, item:
    Format, itemInfo: ItemPresenter.ItemInfo) ->
    Unit): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (binding: DialogFutureTrackSelectionItemBinding) ->
    Unit): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?):
            ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?):
            ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (binding: DialogFutureTrackSelectionItemBinding,
            item: Format, itemInfo: ItemPresenter.ItemInfo) ->
            Unit): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: DialogFutureTrackSelectionItemBinding,
            item: Format, itemInfo: ItemPresenter.ItemInfo) ->
            Unit): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type, unlike the other setters, but chains the same way.
     */
    override fun setOnFocusChangeListener(callback: (binding: DialogFutureTrackSelectionItemBinding,
            item: Format, itemInfo: ItemPresenter.ItemInfo,
            hasFocus: Boolean) ->
            Unit): TrackSelectionDialogFormatBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property:
            KProperty1<DialogFutureTrackSelectionItemBinding,
                    V>,
            callback: (binding: DialogFutureTrackSelectionItemBinding, item: Format, itemInfo:
            ItemPresenter.ItemInfo) -> Unit):
            ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property:
            KProperty1<DialogFutureTrackSelectionItemBinding,
                    V>,
            callback: (binding: DialogFutureTrackSelectionItemBinding, item: Format, itemInfo:
            ItemPresenter.ItemInfo) -> Unit):
            ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (item: Format) ->
    Boolean): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int):
            ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int):
            ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Reads the builder's current values into the presenter, so later changes to plain builder
     * fields don't reach it. Extras are cloned, but the two view listener maps are only wrapped,
     * so entries added through the builder after build() still show here.
     */
    override fun build(): ItemPresenter = object : ItemPresenter() {
        private val onBindingCreated = mOnBindingCreated

        private val onBindingBound = mOnBindingBound

        private val onBindingUnBound = mOnBindingUnBound

        private val lifecycleOwner = mLifecycleOwner

        private val extras = mExtras.clone()

        private val itemClickListener = mItemClickListener

        private val itemLongClickListener = mItemLongClickListener

        private val onFocusChangeListener = mOnFocusChangeListener

        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)

        private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)

        private val presentFilter = mCanPresent

        // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean).
        // Boolean::class.java is the primitive boolean that signature needs, and the null receiver
        // fits a static call. Because attachToParent is false, the view comes back unattached.
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            val binding = DialogFutureTrackSelectionItemBinding::class.java.getDeclaredMethod("inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java)
                    .let {
                        if (!it.isAccessible) {
                            it.isAccessible = true
                        }
                        it(null, inflater, container, false) as
                                DialogFutureTrackSelectionItemBinding
                    }
            // Lifecycle owner and extras are applied once per created view, not per bind, so
            // extras should hold values shared by all rows. An example is the dialog's
            // selectedLanguage LiveData, which then updates rows while the owner is started.
            binding.lifecycleOwner = lifecycleOwner
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            onBindingCreated(binding)
            // The tag is how onBindView and onUnbindView get the binding back from a reused view.
            return binding.root.apply { setTag(R.id.tag_binding, binding) }
        }

        override fun toString(): String =
                "${this::class.java.simpleName}<Format,DialogFutureTrackSelectionItemBinding>"

        // Relies on the item being a Format; anything else throws ClassCastException at this cast.
        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            val castItem = item as Format

            val binding = view.getTag(R.id.tag_binding) as DialogFutureTrackSelectionItemBinding

            // Looks up the generated BR class and its item and itemInfo fields on every bind, and
            // runCatching turns a missing class or field into null. setVariable returns false when
            // the layout lacks that variable, and then the configured id is used instead. Example:
            // the dialog's format presenter falls back to ids 8 and 14.
            val bR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val itemBRField = runCatching { bR?.getDeclaredField("item") }.getOrNull()
            val itemInfoBRField = runCatching { bR?.getDeclaredField("itemInfo") }.getOrNull()

            if (itemBRField == null || !binding.setVariable(itemBRField.getInt(null), castItem)) {
                binding.setVariable(itemVariableId, castItem)
            }
            if (itemInfoBRField == null || !binding.setVariable(itemInfoBRField.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }
            // When a listener is configured, it is replaced on each bind, so a reused row reports
            // the item it now shows rather than an earlier one.
            itemClickListener?.also { listener ->
                binding.root.setOnClickListener {
                    listener(binding, castItem, itemInfo)
                }
            }
            // Returning true consumes the long press, so no click follows it.
            itemLongClickListener?.also { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, castItem, itemInfo)
                    true
                }
            }
            onFocusChangeListener?.also { listener ->
                binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus -> listener(binding, castItem, itemInfo, hasFocus) }
            }
            // property.get yields the child view from the binding. Its listener is likewise
            // replaced on each bind.
            itemViewClickListeners.forEach { (property, listener) ->
                property.get(binding).setOnClickListener {
                    listener(binding, castItem, itemInfo)
                }
            }
            itemViewLongClickListeners.forEach { (property, listener) ->
                property.get(binding).setOnLongClickListener {
                    listener(binding, castItem, itemInfo)
                    true
                }
            }
            // The bound callback runs after variables and listeners are in place and may adjust
            // them. executePendingBindings then applies everything at once, so a reused row
            // doesn't show its old item for a frame.
            onBindingBound(binding, castItem, itemInfo)
            binding.executePendingBindings()
        }

        // Only runs the unbound callback; listeners set during binding stay on the view.
        override fun onUnbindView(view: View) {
            val binding = view.getTag(R.id.tag_binding) as DialogFutureTrackSelectionItemBinding
            onBindingUnBound(binding)
        }

        // The type check comes first, so presentFilter only ever sees a Format, and null is
        // rejected.
        override fun canPresent(item: Any?): Boolean {
            return item is Format && presentFilter(item)
        }
    }
}
