/*
 * Builds an ItemPresenter for plain String items drawn with the same track selection row layout;
 * the dialog uses it for its leading DEFAULT row. Builder setters store callbacks and settings and
 * return the builder, and build() freezes them into an anonymous presenter. That presenter
 * inflates the row through reflection and stores the binding as the root's tag. On each bind it
 * feeds the string and its info into binding variables before wiring listeners. Its canPresent
 * keeps Format and other non-String items away from this presenter.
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
import java.util.Collections
import kotlin.reflect.KProperty1

class TrackSelectionDialogStringBuilder : ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
    /**
     * No-op defaults let build() run without any callback registered.
     */
    private var mOnBindingCreated: (DialogFutureTrackSelectionItemBinding) -> Unit = {}

    private var mOnBindingBound: (DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }

    private var mOnBindingUnBound: (DialogFutureTrackSelectionItemBinding) -> Unit = {}

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Applied to every new row binding, keyed by variable id. Putting the same id again overwrites
     * the earlier value.
     */
    private val mExtras: SparseArray<Any> = SparseArray()

    /**
     * While this stays null, no click listener is set on rows.
     */
    private var mItemClickListener: ((DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo) -> Unit)? =
            null

    private var mItemLongClickListener: ((DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo) -> Unit)? =
            null

    private var mOnFocusChangeListener: ((DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
            null

    /**
     * One callback per binding property; the property picks the child view that gets the listener.
     */
    private val mItemViewClickListeners: HashMap<KProperty1<DialogFutureTrackSelectionItemBinding, View>, ((DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo) -> Unit)> =
            hashMapOf()

    private val mItemViewLongClickListeners: HashMap<KProperty1<DialogFutureTrackSelectionItemBinding, View>, ((DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo) -> Unit)> =
            hashMapOf()

    /**
     * Without a filter every String is accepted.
     */
    private var mCanPresent: (item: String) -> Boolean = { true }

    /**
     * Used only when the BR lookup in onBindView fails. The dialog sets neither id for this
     * builder, so both stay 0 there.
     */
    private var itemVariableId = 0

    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (binding: DialogFutureTrackSelectionItemBinding) -> Unit):
            ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (binding: DialogFutureTrackSelectionItemBinding, item:
    String, itemInfo: ItemPresenter.ItemInfo) ->
    Unit): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (binding: DialogFutureTrackSelectionItemBinding) ->
    Unit): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?):
            ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?):
            ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (binding: DialogFutureTrackSelectionItemBinding,
            item: String, itemInfo: ItemPresenter.ItemInfo) ->
            Unit): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: DialogFutureTrackSelectionItemBinding,
            item: String, itemInfo: ItemPresenter.ItemInfo) ->
            Unit): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns TrackSelectionDialogStringBuilder itself rather than the interface type; chaining is
     * unaffected.
     */
    override fun setOnFocusChangeListener(callback: (binding: DialogFutureTrackSelectionItemBinding,
            item: String, itemInfo: ItemPresenter.ItemInfo,
            hasFocus: Boolean) ->
            Unit): TrackSelectionDialogStringBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property:
            KProperty1<DialogFutureTrackSelectionItemBinding,
                    V>,
            callback: (binding: DialogFutureTrackSelectionItemBinding, item: String, itemInfo:
            ItemPresenter.ItemInfo) -> Unit):
            ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property:
            KProperty1<DialogFutureTrackSelectionItemBinding,
                    V>,
            callback: (binding: DialogFutureTrackSelectionItemBinding, item: String, itemInfo:
            ItemPresenter.ItemInfo) -> Unit):
            ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (item: String) ->
    Boolean): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int):
            ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int):
            ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Takes a snapshot of the builder. Scalar settings and callbacks are read once here and extras
     * are cloned. The view listener maps are wrapped without copying, so later additions made to
     * them through this builder are still seen.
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

        // Calls the binding class's static inflate through reflection. Boolean::class.java stands
        // for the primitive boolean parameter and null is the receiver. The row is not attached to
        // container.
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
            // Done once per inflated row. The lifecycle owner lets LiveData extras, such as the
            // dialog's selected language, refresh rows while the owner is started.
            binding.lifecycleOwner = lifecycleOwner
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            onBindingCreated(binding)
            // Storing the binding in the tag lets binds and unbinds of reused views skip inflating
            // again.
            return binding.root.apply { setTag(R.id.tag_binding, binding) }
        }

        override fun toString(): String =
                "${this::class.java.simpleName}<String,DialogFutureTrackSelectionItemBinding>"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // A non-String item fails this cast with ClassCastException.
            val castItem = item as String

            val binding = view.getTag(R.id.tag_binding) as DialogFutureTrackSelectionItemBinding

            // BR and its fields are looked up through reflection on every bind, and failures
            // become null. If the lookup fails, or setVariable reports that the layout has no such
            // variable, the ids from setItemVariableId and setItemInfoVariableId are used instead.
            val bR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val itemBRField = runCatching { bR?.getDeclaredField("item") }.getOrNull()
            val itemInfoBRField = runCatching { bR?.getDeclaredField("itemInfo") }.getOrNull()

            if (itemBRField == null || !binding.setVariable(itemBRField.getInt(null), castItem)) {
                binding.setVariable(itemVariableId, castItem)
            }
            if (itemInfoBRField == null || !binding.setVariable(itemInfoBRField.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }
            // Rebinding replaces the root's click listener, so a reused row's click carries the
            // string it currently shows; in the dialog that string is DEFAULT.
            itemClickListener?.also { listener ->
                binding.root.setOnClickListener {
                    listener(binding, castItem, itemInfo)
                }
            }
            // true marks the long press as handled, which suppresses the click.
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
            // Child views picked by property get the same per-bind replacement of their listeners.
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
            // The caller's bound hook sees the fully set binding. executePendingBindings then
            // pushes the values to the views at once instead of on the next frame.
            onBindingBound(binding, castItem, itemInfo)
            binding.executePendingBindings()
        }

        // Only forwards to the unbound callback; nothing set in onBindView is removed.
        override fun onUnbindView(view: View) {
            val binding = view.getTag(R.id.tag_binding) as DialogFutureTrackSelectionItemBinding
            onBindingUnBound(binding)
        }

        // Checks the type before the filter, so the filter gets only Strings and null is refused.
        override fun canPresent(item: Any?): Boolean {
            return item is String && presentFilter(item)
        }
    }
}
