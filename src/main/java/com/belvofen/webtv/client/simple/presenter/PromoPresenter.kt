/*
 * Binds a promo page: image, title, and an action button shown only when the promo has an action.
 * The indicator's content description follows items, a LiveData the owner fills with the whole
 * promo list. Each bound view observes it for the fragment's view lifecycle and keeps its observer
 * in the view's tag, and the next bind or onUnbindView removes it. Binding therefore needs the
 * fragment's view to exist.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.PresenterItemPromoSimpleBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.util.ItemPresenter

/**
 * A promo page of the home pager: picture, title and a button for its action. The page indicator
 * counts the promos in items.
 */
class PromoPresenter(
    private val fragment: Fragment,
    private val onClick: (Promo) -> Unit
) : ItemPresenter<Promo> {
    val items = MutableLiveData<List<Promo>>(emptyList())

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        PresenterItemPromoSimpleBinding.inflate(inflater, parent, false).root

    override fun onBindView(view: View, item: Promo, position: Int, totalCount: Int) {
        val binding = PresenterItemPromoSimpleBinding.bind(view)
        binding.image.loadUrl(item.image?.path)
        binding.description.text = item.title
        binding.button.visibility = if (item.options?.action != null) View.VISIBLE else View.GONE
        binding.button.setOnClickListener { onClick(item) }
        // Removes the observer of the promo this view showed before, so a recycled page stops
        // updating for an old item.
        onUnbindView(view)
        val observer = Observer<List<Promo>> { promos ->
            binding.indicator.contentDescription = "${promos.indexOf(item) + 1}/${promos.size}"
        }
        // LiveData hands the current list to a new observer once the owner is at least started, so
        // the indicator is set soon after binding.
        items.observe(fragment.viewLifecycleOwner, observer)
        view.setTag(R.id.tag_listener, observer)
    }

    override fun onUnbindView(view: View) {
        (view.getTag(R.id.tag_listener) as? Observer<List<Promo>>)?.let(items::removeObserver)
    }
}
