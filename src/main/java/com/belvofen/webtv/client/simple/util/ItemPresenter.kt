/*
 * Turns lists of items into views for RecyclerView and ViewPager, handing view creation, binding
 * and unbinding to presenters. A selector picks a presenter for each item. ItemAdapter gives each
 * distinct presenter its own view type, and PagerItemAdapter remembers which presenter made each
 * page view so it can unbind it later. The init helpers install an adapter, adding a linear layout
 * manager when none is set. bind feeds every emitted list into that adapter and republishes it
 * through a BehaviorSubject, so callers can read the last list.
 */
package com.belvofen.webtv.client.simple.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** Makes and binds the view of one kind of list item. */
interface ItemPresenter<T> {
    fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View

    fun onBindView(view: View, item: T, position: Int, totalCount: Int)

    /**
     * Does nothing by default. ItemAdapter calls it when a holder is recycled, and
     * PagerItemAdapter calls it when a page is destroyed.
     */
    fun onUnbindView(view: View) {}
}

/** Picks the presenter for each item of a mixed list. */
interface ItemPresenterSelector<T> {
    fun getItemPresenter(item: T, position: Int, totalCount: Int): ItemPresenter<T>
}

/** An item presenter whose views are data bindings B. */
interface DataBindingItemPresenter<T, B : ViewDataBinding> : ItemPresenter<T> {
    fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): B

    fun onBindViewBinding(viewBinding: B, item: T, position: Int, totalCount: Int)

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View = onCreateViewBinding(inflater, parent).root

    /**
     * The view must have come from onCreateViewBinding so that DataBindingUtil finds its binding;
     * for any other view the !! throws.
     */
    override fun onBindView(view: View, item: T, position: Int, totalCount: Int) =
        onBindViewBinding(DataBindingUtil.getBinding<B>(view)!!, item, position, totalCount)
}

/** Tells a list adapter which items are the same one and whether it changed. */
interface DiffCallback<T> {
    fun areItemsTheSame(oldItem: T, newItem: T): Boolean

    fun areContentsTheSame(oldItem: T, newItem: T): Boolean
}

/** A RecyclerView adapter over a list, each item shown by the presenter the selector picks. */
class ItemAdapter<T>(
    private val selector: ItemPresenterSelector<T>,
    private val diffCallback: DiffCallback<T>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A presenter's index in this list is its view type. The list only grows and is never cleared,
     * so a presenter keeps its type for the adapter's whole life. Presenters are matched with
     * equals.
     */
    private val presenters = ArrayList<ItemPresenter<T>>()
    private var items: List<T> = emptyList()

    fun setItems(items: List<T>) {
        val old = this.items
        // Copied so that later changes to the caller's list cannot alter what the adapter shows
        // without a notify.
        this.items = ArrayList(items)
        // Without a diff callback, every row is rebound.
        val callback = diffCallback ?: return notifyDataSetChanged()
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            // Here items is the parameter, which holds the same elements as the copy stored above.
            override fun getNewListSize() = items.size
            override fun areItemsTheSame(o: Int, n: Int) = callback.areItemsTheSame(old[o], items[n])
            override fun areContentsTheSame(o: Int, n: Int) = callback.areContentsTheSame(old[o], items[n])
        }).dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val presenter = selector.getItemPresenter(items[position], position, items.size)
        // Worked case: the first item with presenter A gets 0 and A is appended; a later item with
        // B gets 1; A again finds 0 through indexOf.
        return presenters.indexOf(presenter).takeIf { it >= 0 } ?: presenters.size.also { presenters += presenter }
    }

    /**
     * viewType is always an index handed out by getItemViewType, so the lookup stays in range.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(presenters[viewType].onCreateView(LayoutInflater.from(parent.context), parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        presenters[holder.itemViewType].onBindView(holder.itemView, items[position], position, items.size)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = presenters[holder.itemViewType].onUnbindView(holder.itemView)
}

/** A pager adapter over a list; an infinite one repeats the list in both directions. */
class PagerItemAdapter<T>(private val selector: ItemPresenterSelector<T>) : PagerAdapter() {
    private var items: List<T> = emptyList()
    private val presenters = HashMap<View, ItemPresenter<T>>()

    var isInfinite = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setItems(items: List<T>) {
        this.items = ArrayList(items)
        notifyDataSetChanged()
    }

    /**
     * An empty list gives zero pages even in infinite mode, so the modulo in instantiateItem never
     * divides by zero.
     */
    override fun getCount() = if (isInfinite && items.isNotEmpty()) Int.MAX_VALUE else items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Worked case: with 3 items, position 7 maps to index 1.
        val index = position % items.size
        val presenter = selector.getItemPresenter(items[index], index, items.size)
        val view = presenter.onCreateView(LayoutInflater.from(container.context), container)
        presenter.onBindView(view, items[index], index, items.size)
        // Keyed by the view because the view is the object returned to the pager, which
        // destroyItem receives back.
        presenters[view] = presenter
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        presenters.remove(item)?.onUnbindView(item as View)
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any) = view === item

    /**
     * POSITION_NONE makes each notifyDataSetChanged destroy and recreate every page, so setItems
     * and isInfinite changes redraw all of them.
     */
    override fun getItemPosition(item: Any) = POSITION_NONE
}

/** What a list bound by [bind] was last given. */
class BoundItems<T>(val itemsObservable: Observable<List<T>>)

/**
 * Returns the same presenter for every item, so ItemAdapter uses a single view type.
 */
private fun <T> ItemPresenter<T>.asSelector() = object : ItemPresenterSelector<T> {
    override fun getItemPresenter(item: T, position: Int, totalCount: Int) = this@asSelector
}

fun <T> RecyclerView.init(presenter: ItemPresenter<T>, diffCallback: DiffCallback<T>? = null): ItemAdapter<T> =
    init(presenter.asSelector(), diffCallback)

fun <T> RecyclerView.init(selector: ItemPresenterSelector<T>, diffCallback: DiffCallback<T>? = null): ItemAdapter<T> {
    // A layout manager set earlier, such as a grid, is kept.
    if (layoutManager == null) layoutManager = LinearLayoutManager(context)
    return ItemAdapter(selector, diffCallback).also { adapter = it }
}

fun <T> ViewPager.init(selector: ItemPresenterSelector<T>): PagerItemAdapter<T> =
    PagerItemAdapter(selector).also { adapter = it }

fun RecyclerView.Adapter<*>.notifyAllItemsChanged() = notifyItemRangeChanged(0, itemCount)

/**
 * Shows each list the source emits while the view is attached; updater runs after each one.
 */
fun <T> RecyclerView.bind(
    source: Observable<out List<T>>,
    adapter: ItemPresenter<T>,
    diffCallback: DiffCallback<T>? = null,
    updater: (RecyclerView, List<T>) -> Unit = { _, _ -> }
): BoundItems<T> {
    val itemAdapter = init(adapter, diffCallback)
    // A BehaviorSubject replays the latest list to anyone who subscribes to
    // BoundItems.itemsObservable later.
    val items = BehaviorSubject.create<List<T>>()
    // setItems runs before the subject emits and before updater, so both see the adapter already
    // holding the list.
    bind(source) { list ->
        itemAdapter.setItems(list)
        items.onNext(list)
        updater(this, list)
    }
    return BoundItems(items)
}
