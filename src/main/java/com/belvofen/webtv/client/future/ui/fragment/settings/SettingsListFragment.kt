/*
 * Base for settings pages with fixed rows. On each view creation it builds an adapter from the
 * subclass's presenters and submits its items once. Both properties are read inside onCreateView,
 * so they may depend on the context and on viewLifecycleOwner. Nothing here observes changes, so a
 * row whose value changes has to update its own view, as SubtitlesListItem does through LiveData.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureSettingsOptionBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

/** A settings page: the items a subclass gives, shown through its presenters. */
abstract class SettingsListFragment : Fragment() {
    abstract val presenters: Array<ItemPresenter>
    abstract val items: List<Any>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentFutureSettingsOptionBinding.inflate(inflater, container, false)
        // The adapter is rebuilt for each new view, so a recreated view gets fresh presenters.
        val adapter = RecyclerViewAdapter(requireContext(), presenters)
        binding.root.findViewById<RecyclerView>(R.id.items).adapter = adapter
        // The list is submitted once, and later changes to items are not seen.
        adapter.submit(items)
        return binding.root
    }
}
