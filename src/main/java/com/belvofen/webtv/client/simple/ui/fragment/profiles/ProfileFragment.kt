/*
 * Edits one profile through ManageProfileViewModel. onCreate gives the model the profile id from
 * the arguments. onCreateView observes the model's name, avatar, rating, PIN flag, save permission
 * and loading state into the views, and writes each user change back into the model's LiveData.
 * Save and delete run in the model and pop the navigation back stack through their callbacks. The
 * name is typed on a page added in place of the form.
 */
package com.belvofen.webtv.client.simple.ui.fragment.profiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentInputProfileNameBinding
import com.belvofen.webtv.client.databinding.FragmentManageProfileBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.AvatarsRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.model.ManageProfileViewModel
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.viewModel
import com.kennyc.view.MultiStateView

/**
 * A new profile (no id) or one to edit: name, avatar, parental control level and whether it needs
 * the PIN. Done saves it, delete removes it; both go back to the profiles.
 */
class ProfileFragment : Fragment() {
    private val model: ManageProfileViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new profile has no id (-1): the model gives its defaults then
        model.setProfileId(arguments?.getLong(PROFILE_ID, -1L) ?: -1L)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentManageProfileBinding.inflate(inflater, container, false)
        // The id is read from the arguments again rather than from the model; any negative id
        // counts as new, so no delete button is shown.
        val isNew = (arguments?.getLong(PROFILE_ID, -1L) ?: -1L) < 0
        binding.title.setText(if (isNew) R.string.add_profile else R.string.edit_profile)
        binding.deleteProfile.visibility = if (isNew) View.GONE else View.VISIBLE
        model.name.observe(viewLifecycleOwner) { binding.nickName.text = it }
        model.icon.observe(viewLifecycleOwner) { binding.avatar.loadUrl(it, R.drawable.ic_user_avatar) }
        model.parentalRestrictions.observe(viewLifecycleOwner) {
            // Profile.OFF shows as the off string; any other level shows as, for example, "12+".
            binding.pgRating.text = if (it == Profile.OFF) getString(R.string.off) else "$it+"
        }
        model.requirePin.observe(viewLifecycleOwner) { binding.requirePin.isActivated = it }
        model.canSave.observe(viewLifecycleOwner) { binding.done.isEnabled = it }
        model.isLoading.observe(viewLifecycleOwner) {
            binding.stateView.viewState = if (it) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
        }
        binding.name.setOnClickListener {
            // The name is typed in a page in place of the profile; its done button takes it.
            val profile = binding.name.parent as View
            val page = FragmentInputProfileNameBinding.inflate(inflater, binding.stateView, false)
            page.input.setText(model.name.value)
            page.done.setOnClickListener {
                model.name.value = page.input.text.toString()
                // Removing the page and showing the form again restores the screen, and focus
                // returns to the name row.
                binding.stateView.removeView(page.root)
                profile.visibility = View.VISIBLE
                binding.name.requestFocus()
            }
            profile.visibility = View.GONE
            binding.stateView.addView(page.root)
            page.input.requestFocus()
        }
        binding.icon.setOnClickListener {
            // Each press shows the next avatar of the packs.
            val icons = AvatarsRepository.getInstance(it.context).packs.flatMap { pack -> pack.icons }
            // Wraps to the first avatar after the last; an unknown or null current icon has index
            // -1, so it also goes to the first. With three avatars and the second chosen, (1 + 1)
            // % 3 = 2 picks the third.
            if (icons.isNotEmpty()) model.icon.value = icons[(icons.indexOf(model.icon.value) + 1) % icons.size]
        }
        // A level not in PG_LEVELS has index -1 and goes to off; 18 wraps to off, since (4 + 1) %
        // 5 = 0.
        binding.parentalRestrictions.setOnClickListener {
            // Each press sets the next level: off, 8+, 12+, 15+, 18+.
            model.parentalRestrictions.value = PG_LEVELS[(PG_LEVELS.indexOf(model.parentalRestrictions.value) + 1) % PG_LEVELS.size]
        }
        // A null value counts as false, so the first press sets it to true.
        binding.requirePin.setOnClickListener { model.requirePin.value = model.requirePin.value != true }
        // The back stack is popped only through the callback the model is given for save or
        // delete.
        binding.done.setOnClickListener { model.save { findNavController().popBackStack() } }
        binding.deleteProfile.setOnClickListener { model.delete { findNavController().popBackStack() } }
        // Posted so that the focus request runs once the view is attached.
        binding.name.post { binding.name.requestFocus() }
        return binding.root
    }

    companion object {
        const val PROFILE_ID = "profileId"
        /**
         * The order of this list is the order the rating button cycles through.
         */
        private val PG_LEVELS = listOf(Profile.OFF, 8, 12, 15, 18)
    }
}
