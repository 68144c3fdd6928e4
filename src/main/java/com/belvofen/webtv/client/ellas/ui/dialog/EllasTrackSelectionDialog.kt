/*
 * Shows a right-edge side panel listing the player's audio or subtitle tracks, with a leading
 * default row, and marks the stored preferred language for the tab in view. A tap applies the
 * track or the default to the player and saves the language for whichever tv channel, movie or tv
 * show id was given. The current tab lives in one subject that drives the list, the highlighted
 * language, the header and the click handlers. Subscriptions and the lifecycle state are started
 * in onStart and dropped in onStop, so the rows only update while the dialog is visible.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.DialogEllasTrackSelectionBinding
import com.belvofen.webtv.client.databinding.DialogFutureTrackSelectionItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.belvofen.webtv.client.simple.util.getLanguageOrId
import com.belvofen.webtv.client.simple.util.toLiveData
import com.google.android.exoplayer2.Format
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

@Suppress("NestedLambdaShadowedImplicitParameter")
class EllasTrackSelectionDialog(
    context: Context,
    playerAdapter: ExoPlayerAdapter,
    private val tvChannelId: String? = null,
    private val movieId: String? = null,
    private val tvShowId: String? = null,
) : AppCompatDialog(context), LifecycleOwner {

    // The rows observe the chosen language while the dialog is started (AppCompatDialog is no
    // LifecycleOwner before appcompat 1.5).
    override val lifecycle = LifecycleRegistry(this)

    private val tvRepository = TvRepository.getInstance(context)
    private val moviesRepository = MoviesRepository.getInstance(context)
    private val tvShowsRepository = TvShowsRepository.getInstance(context)

    /**
     * Picks which track list the dialog shows and which preference a click writes.
     */
    enum class Selection { AUDIO, SUBTITLES }

    /**
     * Starts on SUBTITLES, so the dialog opens on that tab. Click handlers read its value
     * directly, and it keeps the last tab across stop and start.
     */
    private val currentSelection = BehaviorSubject.createDefault(Selection.SUBTITLES)

    private val disposableMap = HashMap<View, Disposable>()

    /**
     * The decor view is passed only so the root's layout params are resolved; attaching is left to
     * setContentView in init.
     */
    private val binding = DialogEllasTrackSelectionBinding.inflate(
        LayoutInflater.from(context),
        window?.decorView as? ViewGroup,
        false
    )

    /**
     * distinctUntilChanged keeps a tap on the active tab from rebuilding the list, and switchMap
     * drops the old tab's format stream. DEFAULT is put first, so two audio formats give three
     * rows: DEFAULT, then both formats.
     */
    private val items = currentSelection
        .distinctUntilChanged()
        .switchMap {
            when (it) {
                Selection.AUDIO -> {
                    playerAdapter.availableAudioFormats
                        .map { list -> listOf(DEFAULT) + list }
                }
                Selection.SUBTITLES -> {
                    playerAdapter.availableSubtitlesFormats
                        .map { list -> listOf(DEFAULT) + list }
                }
            }
        }

    private val disposables = CompositeDisposable()

    /**
     * Ids are checked in the order channel, movie, show, and the click handlers use the same
     * order, so reads and writes hit the same repository. A null or blank stored value becomes
     * DEFAULT, so "" and null both mark the default row.
     */
    private val currentAudioLanguage = when {
        tvChannelId != null -> tvRepository.getUserPreferredAudioLanguage(tvChannelId)
            .map { setting ->
                setting.value?.takeIf { it.isNotBlank() } ?: DEFAULT
            }
        movieId != null -> moviesRepository.getUserPreferredAudioLanguage(movieId)
            .map { setting ->
                setting.value?.takeIf { it.isNotBlank() } ?: DEFAULT
            }
        tvShowId != null -> tvShowsRepository.getUserPreferredAudioLanguage(tvShowId)
            .map { setting ->
                setting.value?.takeIf { it.isNotBlank() } ?: DEFAULT
            }
        else -> Observable.just(DEFAULT)
    }

    /**
     * Unlike audio, only a null setting maps to DEFAULT; a blank stored string passes through as
     * is.
     */
    private val currentSubtitlesLanguage = when {
        tvChannelId != null -> tvRepository.getUserPreferredSubtitlesLanguage(tvChannelId)
            .map { setting ->
                when (setting.isNull) {
                    true -> DEFAULT
                    else -> setting.value!!
                }
            }
        movieId != null -> moviesRepository.getUserPreferredSubtitlesLanguage(movieId)
            .map { setting ->
                when (setting.isNull) {
                    true -> DEFAULT
                    else -> setting.value!!
                }
            }
        tvShowId != null -> tvShowsRepository.getUserPreferredSubtitlesLanguage(tvShowId)
            .map { setting ->
                when (setting.isNull) {
                    true -> DEFAULT
                    else -> setting.value!!
                }
            }
        else -> Observable.just(DEFAULT)
    }

    /**
     * combineLatest waits until all three sources have emitted, then gives the language for the
     * active tab. Switching tabs re-emits at once because the other two values are cached. As
     * LiveData, it only reaches the rows while the lifecycle is at least STARTED.
     */
    private val selectedLanguage = Observables.combineLatest(
        currentSelection,
        currentAudioLanguage,
        currentSubtitlesLanguage
    ) { currentSelection, currentAudioLanguage, currentSubtitlesLanguage ->
        when (currentSelection) {
            Selection.AUDIO -> currentAudioLanguage
            Selection.SUBTITLES -> currentSubtitlesLanguage
        }
    }
        .toLiveData()
        .map { language -> language }

    // 26, 8 and 14 are data binding variable ids of the item layout
    private val defaultLanguagePresenter = ItemPresenter.builder<String, DialogFutureTrackSelectionItemBinding>()
        .setLifecycleOwner(this)
        .putExtra(26, selectedLanguage)
        .setOnItemClickListener { _, _, _ ->
            when (currentSelection.value) {
                // Passing an empty list clears the player's language preference. Audio uses the
                // first positional parameter, and subtitles use the named one.
                Selection.AUDIO -> playerAdapter.setPreferredLanguages(emptyList())
                Selection.SUBTITLES -> playerAdapter.setPreferredLanguages(subtitlesLanguages = emptyList())
                null -> Unit
            }
            when {
                // Saving null removes the stored choice, which the language streams above then
                // read back as DEFAULT.
                tvChannelId != null -> when (currentSelection.value) {
                    Selection.AUDIO -> tvRepository.setPreferredAudioLanguage(tvChannelId, null)
                    Selection.SUBTITLES -> tvRepository.setPreferredSubtitlesLanguage(tvChannelId, null)
                    null -> Unit
                }
                movieId != null -> when (currentSelection.value) {
                    Selection.AUDIO -> moviesRepository.setPreferredAudioLanguage(movieId, null)
                    Selection.SUBTITLES -> moviesRepository.setPreferredSubtitlesLanguage(movieId, null)
                    null -> Unit
                }
                tvShowId != null -> when (currentSelection.value) {
                    Selection.AUDIO -> tvShowsRepository.setPreferredAudioLanguage(tvShowId, null)
                    Selection.SUBTITLES -> tvShowsRepository.setPreferredSubtitlesLanguage(tvShowId, null)
                    null -> Unit
                }
            }
        }
        .build()

    /**
     * The format row gets the selected language as well, so its binding can compare it with the
     * row's format.
     */
    private val formatPresenter = ItemPresenter.builder<Format, DialogFutureTrackSelectionItemBinding>()
        .setLifecycleOwner(this)
        .putExtra(26, selectedLanguage)
        .setItemVariableId(8)
        .setItemInfoVariableId(14)
        .setOnItemClickListener { _, item, _ ->
            when (currentSelection.value) {
                // The chosen format goes to the player at once; the saved value below is only its
                // language or id, not the format itself.
                Selection.AUDIO -> playerAdapter.setAudioFormat(item)
                Selection.SUBTITLES -> playerAdapter.setSubtitlesFormat(item)
                null -> Unit
            }
            when {
                tvChannelId != null -> when (currentSelection.value) {
                    Selection.AUDIO -> tvRepository.setPreferredAudioLanguage(tvChannelId, item.getLanguageOrId())
                    Selection.SUBTITLES -> tvRepository.setPreferredSubtitlesLanguage(tvChannelId, item.getLanguageOrId())
                    null -> Unit
                }
                movieId != null -> when (currentSelection.value) {
                    Selection.AUDIO -> moviesRepository.setPreferredAudioLanguage(movieId, item.getLanguageOrId())
                    Selection.SUBTITLES -> moviesRepository.setPreferredSubtitlesLanguage(movieId, item.getLanguageOrId())
                    null -> Unit
                }
                tvShowId != null -> when (currentSelection.value) {
                    Selection.AUDIO -> tvShowsRepository.setPreferredAudioLanguage(tvShowId, item.getLanguageOrId())
                    Selection.SUBTITLES -> tvShowsRepository.setPreferredSubtitlesLanguage(tvShowId, item.getLanguageOrId())
                    null -> Unit
                }
            }
        }
        .build()

    /**
     * Holds both presenters: one for the leading DEFAULT string and one for Format rows.
     */
    val adapter = RecyclerViewAdapter(context, defaultLanguagePresenter, formatPresenter)

    init {
        // requestFeature must run before content is set, which is why it comes before
        // setContentView. runCatching keeps a failed request from breaking construction.
        runCatching { window?.requestFeature(Window.FEATURE_NO_TITLE) }
        // Drops the dim and the window background, so only the layout's own background shows next
        // to the player.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.items.adapter = adapter
        binding.close.setOnClickListener { dismiss() }
        binding.audio.setOnClickListener { currentSelection.onNext(Selection.AUDIO) }
        binding.subtitles.setOnClickListener { currentSelection.onNext(Selection.SUBTITLES) }
        setContentView(binding.root)
        // Plays the entry slide each time the dialog is constructed.
        binding.root.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_right))
    }

    /**
     * Closing runs the slide-out first and hides the window only when the animation ends, so the
     * close button and outside callers all animate.
     */
    override fun dismiss() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_right)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) = Unit
            override fun onAnimationStart(animation: Animation) = Unit
            override fun onAnimationEnd(animation: Animation) {
                dismissInternal()
            }
        })
        binding.root.startAnimation(animation)
    }

    /**
     * Calls the base dismissal, skipping the animated override above.
     */
    private fun dismissInternal() {
        super.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Full height, width sized to the content and pinned to the end edge, so the dialog sits
        // as a side panel. The attributes are set here, once the window is shown.
        window?.attributes = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.END
        }
        // Lets the LiveData extras reach the row bindings.
        lifecycle.currentState = Lifecycle.State.STARTED
        // Clears first, so a second onStart without an onStop doesn't subscribe twice.
        disposables.clear()
        disposables += items.subscribe { adapter.submit(it) }
        // The subject replays its current tab at once, so the tab buttons and title are right on
        // the first frame.
        disposables += currentSelection.subscribe {
            binding.audio.isActivated = it == Selection.AUDIO
            binding.subtitles.isActivated = it == Selection.SUBTITLES
            binding.title.setText(when (it) {
                Selection.AUDIO -> R.string.audio
                Selection.SUBTITLES -> R.string.subtitles
            })
        }
    }

    /**
     * Moving back to CREATED pauses the LiveData observers. Clearing the disposables stops the
     * list and tab updates until the next onStart.
     */
    override fun onStop() {
        super.onStop()
        lifecycle.currentState = Lifecycle.State.CREATED
        disposables.clear()
        disposableMap.values.forEach { it.dispose() }
        disposableMap.clear()
    }

    companion object {
        /**
         * Marks the leading row, and it is also the selected language when nothing is stored, so
         * the default row can be matched as the current choice.
         */
        private const val DEFAULT = "*default*"
    }
}
