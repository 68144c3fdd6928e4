/*
 * Shows the profiles in a horizontal list through two presenters chosen per item. A null item is
 * the add entry, and it is appended only when the model's profiles state says the current profile
 * can manage the others. Choosing a profile makes it current in the model and closes the screen.
 * Edit marks and the add entry navigate to ProfileFragment with an id, where -1 means a new
 * profile. isOpened walks the fragment tree to tell whether either profile screen is visible.
 */
package com.belvofen.webtv.client.simple.ui.fragment.profiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentManageProfilesBinding
import com.belvofen.webtv.client.databinding.ViewAddProfileBinding
import com.belvofen.webtv.client.databinding.ViewProfileBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.model.ManageProfilesViewModel
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.ItemPresenterSelector
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.init
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.viewModel

/**
 * The profiles to watch as: choosing one makes it current and closes the list. A profile that may
 * manage the others also sees an edit mark on each and an entry to add one.
 */
class ProfilesFragment : Fragment() {
    private val model: ManageProfilesViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentManageProfilesBinding.inflate(inflater, container, false)
        binding.title.setText(R.string.edit_profile)
        binding.profiles.layoutManager = LinearLayoutManager(inflater.context, RecyclerView.HORIZONTAL, false)
        val profilePresenter = ProfilePresenter()
        val addPresenter = AddProfilePresenter()
        // The selector runs for each item, so the list mixes both kinds of view.
        val adapter = binding.profiles.init(object : ItemPresenterSelector<Profile?> {
            override fun getItemPresenter(item: Profile?, position: Int, totalCount: Int): ItemPresenter<Profile?> =
                if (item == null) addPresenter else profilePresenter
        })
        // The state is destructured; its second component is not used here.
        model.profiles.observe(viewLifecycleOwner) { (profiles, _, canManage) ->
            adapter.setItems(if (canManage) profiles + null else profiles)
            // Focus moves to the first tile after each update, posted so that the new children
            // exist.
            binding.profiles.post { binding.profiles.getChildAt(0)?.requestFocus() }
        }
        return binding.root
    }

    private fun edit(profileId: Long) =
        findNavController().navigate(R.id.action_profiles_to_profile, bundleOf(ProfileFragment.PROFILE_ID to profileId))

    /** Closes the list when it was opened over another screen, as a fragment or as a destination of a graph. */
    private fun close() {
        val fm = requireActivity().supportFragmentManager
        // The activity's stack is popped only when this fragment's parent is the top content
        // fragment. Otherwise the navigation graph is popped if anything comes before this
        // destination, and nothing happens at the start of the graph.
        if (fm.backStackEntryCount > 0 && fm.findFragmentById(android.R.id.content) == parentFragment) fm.popBackStack()
        else if (findNavController().previousBackStackEntry != null) findNavController().popBackStack()
    }

    private inner class ProfilePresenter : ItemPresenter<Profile?> {
        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
            ViewProfileBinding.inflate(inflater, parent, false).root

        override fun onBindView(view: View, item: Profile?, position: Int, totalCount: Int) {
            // Null items go to AddProfilePresenter, so this guard only stops a mismatched call.
            val profile = item ?: return
            val binding = ViewProfileBinding.bind(view)
            binding.avatar.loadUrl(profile.iconUrl, R.drawable.ic_user_avatar)
            binding.name.text = profile.name
            // The avatar and the edit mark take focus separately, so a remote can reach either one
            // within a tile.
            binding.avatar.isFocusable = true
            binding.avatar.setOnClickListener {
                model.setCurrentProfileId(profile.id)
                close()
            }
            // Read from the model each time a tile is bound.
            binding.edit.visibility = if (model.canManage) View.VISIBLE else View.GONE
            binding.edit.isFocusable = true
            binding.edit.setOnClickListener { edit(profile.id) }
        }
    }

    private inner class AddProfilePresenter : ItemPresenter<Profile?> {
        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
            ViewAddProfileBinding.inflate(inflater, parent, false).root.apply { isFocusable = true }

        override fun onBindView(view: View, item: Profile?, position: Int, totalCount: Int) {
            ViewAddProfileBinding.bind(view).title.setText(R.string.add_profile)
            // -1 is the id that ProfileFragment treats as a new profile.
            view.setOnClickListener { edit(-1) }
        }
    }

    companion object {
        /** Whether the profiles (or a profile being edited) are on screen. */
        fun isOpened(activity: FragmentActivity): Boolean = isOpened(activity.supportFragmentManager)

        /**
         * Searches every fragment and, recursively, every child manager; only fragments where
         * isVisible is true count.
         */
        private fun isOpened(fm: FragmentManager): Boolean = fm.fragments.any {
            it.isVisible && (it is ProfilesFragment || it is ProfileFragment || isOpened(it.childFragmentManager))
        }
    }
}
