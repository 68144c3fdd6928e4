package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.google.android.material.button.MaterialButton

/**
 * Shows items of one type as buttons with their titles, for lists whose layouts bind nothing; a
 * click hands the item on.
 */
class TextItemPresenter<T : Any>(
    private val type: Class<T>,
    private val title: (T) -> CharSequence?,
    private val onClick: (T) -> Unit
) : ItemPresenter() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View = MaterialButton(inflater.context)

    override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
        val value = type.cast(item)!!
        (view as TextView).text = title(value)
        view.setOnClickListener { onClick(value) }
    }

    override fun onUnbindView(view: View) = view.setOnClickListener(null)

    override fun canPresent(item: Any?) = type.isInstance(item)

    companion object {
        inline fun <reified T : Any> of(noinline title: (T) -> CharSequence?, noinline onClick: (T) -> Unit) =
            TextItemPresenter(T::class.java, title, onClick)
    }
}

/** A vertical list added to a screen whose layout has no list of its own. */
fun ViewGroup.addList(adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>) =
    androidx.leanback.widget.VerticalGridView(context).also {
        it.adapter = adapter
        addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

/** Shows the item's title in a data-binding item whose layout shows nothing of it. */
fun <T, B : androidx.databinding.ViewDataBinding> ItemPresenter.Builder<T, B>.showTitle(title: (T) -> CharSequence?) =
    onBindingCreated { (it.root as ViewGroup).addView(TextView(it.root.context)) }
        .onBindingBound { binding, item, _ -> ((binding.root as ViewGroup).getChildAt(0) as TextView).text = title(item) }
