/*
 * A settings row whose shown value can change after it is bound. The value lives in a
 * MutableLiveData that the presenter observes for the bound view. RecyclerView reuses views, so
 * each binding first removes the observer a previous item left on the view, found through a view
 * tag, and then adds its own. Two layouts, chosen by UI type, share the same binding code. A click
 * passes the item itself to onClick, so the handler can set a new value.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasSettingsSubtitlesItemBinding
import com.belvofen.webtv.client.databinding.ViewFutureSettingsSubtitlesItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.repository.PreferencesRepository
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicInteger

/** A language setting: its title, the chosen value (shown as it changes), and what choosing it does. */
class SubtitlesListItem(val title: String, value: String, val onClick: (SubtitlesListItem) -> Unit) {
    /** Starts with the value the stream holds now. */
    constructor(title: String, value: Observable<String>, onClick: (SubtitlesListItem) -> Unit) : this(title, value.blockingFirst(), onClick)

    /**
     * Ids come from one counter shared by all items and starting at 0, so each item created in the
     * process gets a distinct number.
     */
    val id = nextId.getAndIncrement()
    /**
     * Starts with the constructor's value. With the Observable constructor, that is the stream's
     * first value, and the calling thread waits for it in blockingFirst.
     */
    private val liveValue = MutableLiveData(value)

    /**
     * Setting this pushes the new text to the view bound to the item. It must run on the main
     * thread, as LiveData.setValue requires.
     */
    var value: String
        get() = liveValue.value.orEmpty()
        set(value) {
            liveValue.value = value
        }

    companion object {
        private val nextId = AtomicInteger()

        /**
         * ELLAS picks the Ellas layout and any other type the future one. Both layouts must
         * contain the title and value ids.
         */
        fun getItemPresenter(lifecycleOwner: LifecycleOwner, uiType: PreferencesRepository.UiType): ItemPresenter =
            if (uiType == PreferencesRepository.UiType.ELLAS) builder<ViewEllasSettingsSubtitlesItemBinding>(lifecycleOwner)
            else builder<ViewFutureSettingsSubtitlesItemBinding>(lifecycleOwner)

        private inline fun <reified B : androidx.databinding.ViewDataBinding> builder(owner: LifecycleOwner) =
            ItemPresenter.builder<SubtitlesListItem, B>()
                .setLifecycleOwner(owner)
                .onBindingBound { binding, item, _ ->
                    binding.root.findViewById<TextView>(R.id.title).text = item.title
                    val valueView = binding.root.findViewById<TextView>(R.id.value)
                    @Suppress("UNCHECKED_CAST")
                    val previous = valueView.getTag(R.id.value) as? Pair<MutableLiveData<String>, Observer<String>>
                    // Without this removal, the earlier item's value changes would keep writing
                    // into a view that now shows a different item.
                    previous?.let { it.first.removeObserver(it.second) }
                    val observer = Observer<String> { valueView.text = it }
                    // The new pair is stored so the next binding of this view can remove it.
                    valueView.setTag(R.id.value, item.liveValue to observer)
                    // LiveData delivers the current value once the owner is at least started, and
                    // drops the observer when the owner is destroyed.
                    item.liveValue.observe(owner, observer)
                }
                .setOnItemClickListener { _, item, _ -> item.onClick(item) }
                .build()
    }
}
