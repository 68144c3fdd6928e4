/*
 * Shows a paged TV channel catalog in which each ViewPager page is a PlaybackCatalogModel group,
 * drawn by groupPresenter as a scrolling list. The arguments written by create are read lazily.
 * channelId and source go to the model in onCreate, and channelClick carries the chosen channel id
 * back to the creator. Item clicks pass the picked value to the model's setters, and the model's
 * groups are submitted to the pager adapter each time they change. MainActivity routes key presses
 * here only between onResume and onPause.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogRootBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogBackBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCatalogCategoryBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCategoryBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCountryBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogGenreBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogLanguageBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogTvChannelBinding
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import com.belvofen.webtv.client.future.ui.viewmodel.PlaybackCatalogModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast

/**
 * Implements KeyEventDispatcher so MainActivity can offer it key presses through onKeyDown.
 */
class CatalogFragment : Fragment(), MainActivity.KeyEventDispatcher {
    val model: PlaybackCatalogModel by viewModels()

    /**
     * The argument keys here must match the ones written in create.
     */
    private val channelId: String? by lazy {
        arguments?.getString("channelId")
    }
    private val source: TvPlaybackFragment.Source? by lazy {
        @Suppress("DEPRECATION")
        arguments?.getParcelable("source")
    }
    /**
     * Null when the fragment was not built through create; playChannel then only pops the back
     * stack.
     */
    private val channelClick: ResultReceiver? by lazy {
        @Suppress("DEPRECATION")
        arguments?.getParcelable("channelClick")
    }

    /**
     * These presenters are internal so the bindings can reach them through the fragment variable
     * set on them. Being lazy and using viewLifecycleOwner, each must first be read after the view
     * exists, or Android throws.
     */
    internal val catalogCategoryPresenter by lazy {
        ItemPresenter.builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ -> model.setCatalogCategory(item) }
            .build()
    }

    /**
     * Going up a level just moves the pager back one page.
     */
    internal val levelUpPresenter by lazy {
        ItemPresenter.builder<LevelUp, ViewFuturePlaybackCatalogBackBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, _, _ -> binding.pager.currentItem-- }
            .build()
    }
    internal val categoryPresenter by lazy {
        ItemPresenter.builder<Category, ViewFuturePlaybackCatalogCategoryBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ -> model.setCategory(item) }
            .build()
    }
    internal val genrePresenter by lazy {
        ItemPresenter.builder<Genre, ViewFuturePlaybackCatalogGenreBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ -> model.setGenre(item) }
            .build()
    }
    internal val countryPresenter by lazy {
        ItemPresenter.builder<Country, ViewFuturePlaybackCatalogCountryBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ -> model.setCountry(item) }
            .build()
    }
    internal val languagePresenter by lazy {
        ItemPresenter.builder<Language, ViewFuturePlaybackCatalogLanguageBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ -> model.setLanguage(item) }
            .build()
    }
    /**
     * Both channel actions get this fragment, so they can use playChannel, createOptions and
     * model.
     */
    internal val channelPresenter by lazy {
        ItemPresenter.builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemLongClickListener(CatalogChannelOptionsAction(this))
            .setOnItemClickListener(CatalogChannelPlayAction(this))
            .build()
    }
    /**
     * Renders one page per group. The fragment and the scroll listener are attached once for each
     * new binding, not on every rebind. executePendingBindings applies the new group at once
     * instead of on the next frame.
     */
    private val groupPresenter by lazy {
        ItemPresenter.builder<PlaybackCatalogModel.Group, FragmentFuturePlaybackCatalogBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .onBindingCreated { groupBinding: FragmentFuturePlaybackCatalogBinding ->
                groupBinding.fragment = this
                groupBinding.setupArrowsVisibility()
            }
            .onBindingBound { groupBinding: FragmentFuturePlaybackCatalogBinding, _, _ ->
                groupBinding.executePendingBindings()
            }
            .build()
    }

    /**
     * In right-to-left layouts the end side is left, so D-pad left, not right, acts as the end key
     * there.
     */
    private val keyCodeDpadEnd: Int
        get() = if (resources.getBoolean(R.bool.is_right_to_left)) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT

    override fun onResume() {
        super.onResume()
        // Registering only while resumed keeps a paused or hidden catalog from taking key presses.
        MainActivity.registerKeyEventDispatcher(this)
    }

    override fun onPause() {
        super.onPause()
        MainActivity.unregisterKeyEventDispatcher(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model gets its source and starting channel before any view observes groups.
        model.setSource(source, channelId)
        // Only the pager slides, so other parts of the root layout appear without motion.
        enterTransition = Slide(Gravity.START).addTarget(R.id.pager)
        exitTransition = Slide(Gravity.START).addTarget(R.id.pager)
        // These observers use the fragment itself as owner, because onCreate runs before a view
        // lifecycle exists.
        model.onRecordProgramSuccess.observe(this) { _: Unit? ->
            context?.toast(R.string.program_recorded)
        }
        model.onRecordProgramError.observe(this) {
            context?.toast(it.findMessage(context))
        }
    }

    fun playChannel(tvChannelId: String) {
        // The receiver ignores the result code and reads only tvChannelId. The back-stack pop runs
        // asynchronously.
        channelClick?.send(-1, bundleOf("tvChannelId" to tvChannelId))
        parentFragmentManager.popBackStack()
    }

    /**
     * listOfNotNull drops the two conditional entries. For example, a channel without catchup with
     * multiscreen turned off yields just Play and the favorite toggle. The toggle writes the
     * opposite of isFavorite as it was when the options were built.
     */
    fun createOptions(tvChannel: TvChannel, isFavorite: Boolean): Array<OptionsDialog.Option> {
        return listOfNotNull(
            OptionsDialog.Option(
                titleResId = R.string.play_channel,
                onClick = { playChannel(tvChannel.id) }
            ),
            OptionsDialog.Option(
                titleResId =
                if (isFavorite) R.string.remove_from_favorites
                else R.string.add_to_favorites,
                onClick = { model.setChannelFavorite(tvChannel.id, !isFavorite) }
            ),
            if (tvChannel.isCatchupAvailable) OptionsDialog.Option(
                titleResId = R.string.record_program,
                onClick = { model.recordProgram(tvChannel.id) }
            ) else null,
            if (resources.getBoolean(R.bool.is_multiscreen_available)) OptionsDialog.Option(
                titleResId = R.string.play_in_multiscreen,
                onClick = {
                    parentFragment
                        ?.let { it as? TvPlaybackFragment }
                        ?.multiScreen(tvChannel.id)
                }
            ) else null
        ).toTypedArray()
    }

    /**
     * Set in onCreateView. onKeyDown reads it, which is fine because key dispatch is only
     * registered in onResume.
     */
    internal lateinit var binding: FragmentFuturePlaybackCatalogRootBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFuturePlaybackCatalogRootBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        // The adapter belongs to this view, so each recreated view gets a new one and resubscribes
        // to groups.
        val adapter = ViewPagerAdapter(requireContext(), groupPresenter)
        binding.pager.adapter = adapter
        model.groups.observe(viewLifecycleOwner, adapter::submit)
        return binding.root
    }

    /**
     * Returning true consumes the key, and false lets MainActivity handle it.
     */
    override fun onKeyDown(keyCode: Int): Boolean {
        return when (keyCode) {
            // Back moves to the next page until the last one is shown
            KeyEvent.KEYCODE_BACK -> {
                val adapter = binding.pager.adapter
                val hasMax = adapter != null
                // For example, with 3 groups count minus 1 is 2, so pages 0 and 1 advance and
                // consume Back, while on page 2 it returns false. Without an adapter isMax stays
                // false and the increment is tried anyway.
                val isMax = hasMax && binding.pager.currentItem == adapter?.count?.minus(1)
                if (!isMax) {
                    binding.pager.currentItem++
                    true
                } else false
            }
            keyCodeDpadEnd -> {
                val adapter = binding.pager.adapter
                val hasMax = adapter != null
                val isMax = hasMax && binding.pager.currentItem == adapter?.count?.minus(1)
                // On the last page the end key closes the catalog at once and returns whether
                // anything was popped. Elsewhere it is left unhandled.
                if (isMax) parentFragmentManager.popBackStackImmediate() else false
            }
            else -> false
        }
    }

    /**
     * Adds the catalog on top of what is in viewId rather than replacing it, and the back-stack
     * entry lets popBackStack remove it again.
     */
    fun show(viewId: Int, fm: FragmentManager) {
        fm.beginTransaction()
            .setReorderingAllowed(true)
            .add(viewId, this)
            .addToBackStack(null)
            .commit()
    }

    companion object {
        fun create(
            channelId: String?,
            source: TvPlaybackFragment.Source?,
            onChannelClick: (channelId: String?) -> Unit
        ) = CatalogFragment().apply {
            arguments = bundleOf(
                "channelId" to channelId,
                "source" to source,
                "channelClick" to object : ResultReceiver(Handler(Looper.getMainLooper())) {
                    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                        onChannelClick(resultData?.getString("tvChannelId"))
                    }
                }
            )
        }

        /**
         * The arrows follow scroll events only: up shows while the list can still scroll toward
         * its start, and down while it can scroll toward its end.
         */
        fun FragmentFuturePlaybackCatalogBinding.setupArrowsVisibility() {
            val groupBinding = this
            items.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    groupBinding.arrowUp.visibility =
                        if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.INVISIBLE
                    groupBinding.arrowDown.visibility =
                        if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.INVISIBLE
                }
            })
        }
    }
}
