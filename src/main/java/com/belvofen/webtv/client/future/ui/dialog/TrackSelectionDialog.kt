/*
 * Shows a side panel at the end edge where the user picks an audio or subtitle track, and stores
 * that pick as the preferred language of one channel, movie or show. The current tab in
 * currentSelection drives two paths: items switches to that tab's format list with a DEFAULT row
 * in front, and selectedLanguage combines the tab with both stored preferences so rows can mark
 * the active language. A row click changes the player first, then writes the repository.
 * Subscriptions and the registry's STARTED state exist only between onStart and onStop.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.GravityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.DialogFutureTrackSelectionBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.belvofen.webtv.client.simple.util.getLanguageOrId
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

/**
 * At most one id is acted on. Every lookup and write checks tvChannelId, then movieId, then
 * tvShowId, so if several are given the earliest wins. With none, both preferences read as DEFAULT
 * and clicks change only the player.
 */
class TrackSelectionDialog(
    context: Context,
    playerAdapter: ExoPlayerAdapter,
    private val tvChannelId: String? = null,
    private val movieId: String? = null,
    private val tvShowId: String? = null,
) : AppCompatDialog(context), LifecycleOwner {

    companion object {
        /**
         * Sentinel for "no stored language". It leads every item list as the reset row and is what
         * the preference streams emit for a missing value. selectedLanguage turns it into an empty
         * string before any row sees it.
         */
        private const val DEFAULT = "*default*"
    }

    // The rows observe the chosen language while the dialog is started (AppCompatDialog is no
    // LifecycleOwner before appcompat 1.5).
    override val lifecycle = LifecycleRegistry(this)

    private val tvRepository = TvRepository.getInstance(context)
    private val moviesRepository = MoviesRepository.getInstance(context)
    private val tvShowsRepository = TvShowsRepository.getInstance(context)

    enum class Selection {
        AUDIO, SUBTITLES
    }

    /**
     * Starts on AUDIO and replays its latest tab to each new subscriber, so the subscriptions made
     * in onStart get the current tab at once. Click listeners read value synchronously; its type
     * is nullable, hence the null branches that do nothing.
     */
    private val currentSelection = BehaviorSubject.createDefault(Selection.AUDIO)

    private val binding = DialogFutureTrackSelectionBinding.inflate(LayoutInflater.from(context), window?.decorView as? ViewGroup, false)

    private val disposableMap = hashMapOf<View, Disposable>()

    /**
     * Re-emits a full list whenever the tab or the player's formats change. distinctUntilChanged
     * keeps a second tap on the active tab from restarting the format stream, and switchMap drops
     * the old tab's stream on a switch. Example: on AUDIO with formats a1 and a2 the list is
     * [DEFAULT, a1, a2].
     */
    private val items: Observable<List<Any>> = currentSelection
            .distinctUntilChanged()
            .switchMap { selection ->
                when (selection) {
                    Selection.AUDIO -> playerAdapter.availableAudioFormats.map { listOf(DEFAULT) + it }
                    Selection.SUBTITLES -> playerAdapter.availableSubtitlesFormats.map { listOf(DEFAULT) + it }
                }
            }

    private val disposables = CompositeDisposable()

    /**
     * A null or blank stored audio value maps to DEFAULT, so a stored "" counts as no preference.
     */
    private val currentAudioLanguage: Observable<String> = when {
        tvChannelId != null -> tvRepository.getUserPreferredAudioLanguage(tvChannelId).map { if (it.value.isNullOrBlank()) DEFAULT else it.value!! }
        movieId != null -> moviesRepository.getUserPreferredAudioLanguage(movieId).map { if (it.value.isNullOrBlank()) DEFAULT else it.value!! }
        tvShowId != null -> tvShowsRepository.getUserPreferredAudioLanguage(tvShowId).map { if (it.value.isNullOrBlank()) DEFAULT else it.value!! }
        else -> Observable.just(DEFAULT)
    }

    /**
     * Unlike audio, only a null value maps to DEFAULT, and a blank value passes through as is.
     * Either way the row sees "": selectedLanguage turns DEFAULT into "", and "" stays "".
     */
    private val currentSubtitlesLanguage: Observable<String> = when {
        tvChannelId != null -> tvRepository.getUserPreferredSubtitlesLanguage(tvChannelId).map { if (it.isNull) DEFAULT else it.value!! }
        movieId != null -> moviesRepository.getUserPreferredSubtitlesLanguage(movieId).map { if (it.isNull) DEFAULT else it.value!! }
        tvShowId != null -> tvShowsRepository.getUserPreferredSubtitlesLanguage(tvShowId).map { if (it.isNull) DEFAULT else it.value!! }
        else -> Observable.just(DEFAULT)
    }

    /**
     * Emits only after all three sources have emitted once, then on any change. Example: tab
     * SUBTITLES with stored subtitles "en" gives "en". Tab AUDIO with nothing stored gives
     * DEFAULT, which the final map turns into "". Both presenters receive it as a binding extra,
     * so every row sees the same value.
     */
    private val selectedLanguage = Observables.combineLatest(
            currentSelection,
            currentAudioLanguage,
            currentSubtitlesLanguage
    ) { current: Selection, currentAudio: String, currentSubtitles: String ->
        when (current) {
            Selection.AUDIO -> currentAudio
            Selection.SUBTITLES -> currentSubtitles
        }
    }.toLiveData().map { if (it == null || DEFAULT == it) { "" } else it }

    /**
     * Handles the leading DEFAULT row. A click clears the player's language list for the current
     * tab: audio is passed positionally, subtitles by the subtitlesLanguages name. It then stores
     * null as the preference for the first non-null id.
     */
    private val defaultLanguagePresenter: ItemPresenter = TrackSelectionDialogStringBuilder()
            .setLifecycleOwner(this)
            .putExtra(26, selectedLanguage)
            .setOnItemClickListener { _, _, _ ->
                when (currentSelection.value) {
                    Selection.AUDIO -> playerAdapter.setPreferredLanguages(emptyList())
                    Selection.SUBTITLES -> playerAdapter.setPreferredLanguages(subtitlesLanguages = emptyList())
                    null -> Unit
                }

                when {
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
     * Handles each Format row. A click applies that format to the player for the current tab, then
     * stores its getLanguageOrId() result as the preference. Ids 8 and 14 are used only when the
     * BR lookup in the presenter's onBindView finds no matching variable.
     */
    private val formatPresenter: ItemPresenter = TrackSelectionDialogFormatBuilder()
            .setLifecycleOwner(this)
            .putExtra(26, selectedLanguage)
            .setItemVariableId(8)
            .setItemInfoVariableId(14)
            .setOnItemClickListener { _, format, _ ->
                when (currentSelection.value) {
                    Selection.AUDIO -> playerAdapter.setAudioFormat(format)
                    Selection.SUBTITLES -> playerAdapter.setSubtitlesFormat(format)
                    null -> Unit
                }

                when {
                    tvChannelId != null -> when (currentSelection.value) {
                        Selection.AUDIO -> tvRepository.setPreferredAudioLanguage(tvChannelId, format.getLanguageOrId())
                        Selection.SUBTITLES -> tvRepository.setPreferredSubtitlesLanguage(tvChannelId, format.getLanguageOrId())
                        null -> Unit
                    }
                    movieId != null -> when (currentSelection.value) {
                        Selection.AUDIO -> moviesRepository.setPreferredAudioLanguage(movieId, format.getLanguageOrId())
                        Selection.SUBTITLES -> moviesRepository.setPreferredSubtitlesLanguage(movieId, format.getLanguageOrId())
                        null -> Unit
                    }
                    tvShowId != null -> when (currentSelection.value) {
                        Selection.AUDIO -> tvShowsRepository.setPreferredAudioLanguage(tvShowId, format.getLanguageOrId())
                        Selection.SUBTITLES -> tvShowsRepository.setPreferredSubtitlesLanguage(tvShowId, format.getLanguageOrId())
                        null -> Unit
                    }
                }
            }
            .build()

    /**
     * The string presenter accepts only String items and the format presenter only Format items,
     * so the DEFAULT row and each format row each match exactly one of them.
     */
    val adapter = RecyclerViewAdapter(context, defaultLanguagePresenter, formatPresenter)

    /**
     * requestFeature must run before any content is set, so these window calls come ahead of
     * setContentView. Clearing the dim flag and using a transparent background leave only the
     * panel itself visible.
     */
    init {
        with(window) {
            this?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            this?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this?.requestFeature(Window.FEATURE_NO_TITLE)
        }

        binding.items.adapter = adapter

        binding.close.setOnClickListener { dismiss() }
        binding.audio.setOnClickListener { currentSelection.onNext(Selection.AUDIO) }
        binding.subtitles.setOnClickListener { currentSelection.onNext(Selection.SUBTITLES) }

        setContentView(binding.root)
        binding.root.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_right))
    }

    /**
     * Plays the slide-out first and defers the real dismissal to the animation's end, so the panel
     * stays on screen until it has slid away.
     */
    override fun dismiss() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_right)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) = Unit
            override fun onAnimationEnd(animation: Animation) = dismissInternal()
            override fun onAnimationRepeat(animation: Animation) = Unit
        })
        binding.root.startAnimation(animation)
    }

    /**
     * Runs the inherited dismissal. The overriding dismiss never closes the dialog itself, so only
     * the slide-out's end callback reaches this.
     */
    private fun dismissInternal() = super.dismiss()

    /**
     * Sets the panel to content width and full height, pinned to the end edge. It then moves the
     * registry to STARTED so LiveData extras bound in rows start delivering.
     */
    override fun onStart() {
        super.onStart()
        window?.attributes.apply {
            this?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            this?.height = ViewGroup.LayoutParams.MATCH_PARENT
            this?.gravity = GravityCompat.END
        }.also { window?.attributes = it }
        lifecycle.currentState = Lifecycle.State.STARTED

        // Clearing first keeps a second onStart without an onStop from stacking duplicate
        // subscriptions.
        disposables.clear()

        // Because currentSelection replays, this delivers the current tab's list right away.
        disposables += items.subscribe(adapter::submit)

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
     * Returning the registry to CREATED stops the LiveData observers in the rows. clear, rather
     * than dispose, keeps the CompositeDisposable usable for the next onStart.
     */
    override fun onStop() {
        super.onStop()
        lifecycle.currentState = Lifecycle.State.CREATED
        disposables.clear()
        disposableMap.values.forEach { it.dispose() }
        disposableMap.clear()
    }
}
