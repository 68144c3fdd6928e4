/*
 * Shows a transparent full-screen dialog over a parent PlaybackFragment that displays a TV show's
 * details and drives playback for it. onCreate points the view model at the show id from the
 * arguments and shows a retry modal on errors. onCreateView binds the model's state and the
 * parent's playback streams to views, and wires the buttons to the parent's control methods.
 * lastProgress links the seek listener, the buttons and the dialog's key listener: the first user
 * seek records where to return, the back key restores it, and play/pause or tapping the bar
 * commits the seek by clearing it.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.playback

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.future.ui.dialog.TrackSelectionDialog
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.modern.model.tv_shows.TvShowDetailsViewModel
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.getImageDrawable
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import com.belvofen.webtv.client.simple.util.ui.view.SeekBarFloatingViewContainer
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar
import com.kennyc.view.MultiStateView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class TvShowTrailerPlaybackController: DialogFragment() {

  /**
   * Formats millisecond positions as clock time, for example 3725000 ms becomes 01:02:05; the GMT
   * zone set in init keeps the local offset from being added.
   */
  private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

  /**
   * Falls back to an empty id when there are no arguments; create is the way that sets "id".
   */
  private val tvShowId get() = arguments?.getString("id") ?: ""

  /**
   * Cast on every access, so the dialog must be shown as a child of a PlaybackFragment or this
   * throws.
   */
  private val controller get() = parentFragment as PlaybackFragment

  private val model by viewModel<TvShowDetailsViewModel>()

  init {
    timeFormat.timeZone = TimeZone.getTimeZone("GMT")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The id is set here, before onCreateView subscribes to model.state.
    model.setTvShowId(tvShowId)
    model.onError {
      // Errors can arrive after the fragment is detached; in that case no modal is shown.
      val context = context ?: return@onError
      Modal.Builder(context)
          .setColorRes(R.color.color_error)
          .setIcon(R.drawable.ic_error_icon)
          .setTitle(R.string.error)
          .setMessage(it.findMessage(context))
          .setPositiveButton(R.string.retry) { model.reload() }
          .setNegativeButton(R.string.cancel)
          .show()
    }
  }

  // Position to return to when the back key is pressed after seeking
  private var lastProgress: Long? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.fragment_movie_playback_controller, container, false)
    // Keeps only loaded states, so the show-dependent bindings below emit nothing while loading or
    // on error.
    val contentState = model.state
        .filter { it is TvShowDetailsViewModel.ContentState }
        .map { it as TvShowDetailsViewModel.ContentState }
    val tvShow = contentState
        .map { it.tvShow }

    // The identity check shows the spinner only for the LoadingState instance itself; every other
    // state shows content.
    view.findViewById<MultiStateView>(R.id.header).bind(model.state.map { it === TvShowDetailsViewModel.LoadingState }) {
      viewState = if (it) MultiStateView.VIEW_STATE_LOADING else MultiStateView.VIEW_STATE_CONTENT
    }
    view.findViewById<ImageViewCompat>(R.id.poster).bind(tvShow) {
      loadUrl(it.posters.firstOrNull()?.path, R.drawable.ic_video_title_placeholder)
    }
    view.findViewById<SubpixelTextView>(R.id.title).bind(tvShow) { text = it.title }
    view.findViewById<SubpixelTextView>(R.id.year).bind(tvShow) { text = it.year?.toString() }
    // Genre titles are taken from the repository list whose ids appear in the show's genres, in
    // repository order and joined with ", "; for example, show genres [2, 5] give the titles of
    // ids 2 and 5.
    view.findViewById<SubpixelTextView>(R.id.genre).bind(Observables.combineLatest(tvShow, TvShowsRepository.getInstance(inflater.context).getGenres())) { (show, genres) ->
      text = genres.filter { it.id in show.genres }.joinToString { genre -> genre.title }
    }
    view.findViewById<SubpixelTextView>(R.id.description).bind(tvShow) { text = it.description }
    // Checked once per second, starting immediately on the main thread; the button appears only
    // once the track selector has mapped track info.
    view.findViewById<AppCompatImageButton>(R.id.subtitles).bind(Observable
        .interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
        .map { controller.adapter.trackSelector.currentMappedTrackInfo != null }) {
      visibility = if (it) View.VISIBLE else View.GONE
    }
    view.findViewById<AppCompatImageButton>(R.id.subtitles).setOnClickListener {
      TrackSelectionDialog(requireContext(), controller.adapter, tvShowId = tvShowId).show()
    }
    view.findViewById<ImageViewCompat>(R.id.age).bind(tvShow) {
      // Hides the age icon when there is no rating or no drawable for it.
      val drawable = it.mpaaRating?.getImageDrawable(context)
      setImageDrawable(drawable)
      visibility = if (drawable == null) View.GONE else View.VISIBLE
    }
    view.findViewById<SubpixelTextView>(R.id.position)
        .bind(controller.currentPosition.filter { lastProgress == null }) {
          setText(timeFormat.format(it))
        }
    view.findViewById<SubpixelTextView>(R.id.duration)
        .bind(controller.duration) {
          setText(timeFormat.format(it))
        }
    view.findViewById<AppCompatImageButton>(R.id.speedDown).setOnClickListener {
      // blockingFirst reads the current speed on the main thread. Halving stops at 1x: 2 becomes
      // 1, and at 1 nothing happens.
      val speed = controller.playbackSpeed.blockingFirst()
      if (speed > 1f)
        controller.setPlaybackSpeed(speed / 2f)
    }
    view.findViewById<AppCompatImageButton>(R.id.speedUp).setOnClickListener {
      val speed = controller.playbackSpeed.blockingFirst()
      // Doubling steps 1, 2, 4, 8, 16 and stops at 16x.
      if (speed < 16f)
        controller.setPlaybackSpeed(speed * 2f)
    }
    view.findViewById<AppCompatImageButton>(R.id.rew).setOnClickListener {
      // Sends a DPAD press to the seek bar, so rewind and fast-forward move by the bar's key step,
      // just as a remote does.
      view.findViewById<VideoSeekBar>(R.id.progress).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
      view.findViewById<VideoSeekBar>(R.id.progress).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT))
    }
    view.findViewById<AppCompatImageButton>(R.id.ffwd).setOnClickListener {
      view.findViewById<VideoSeekBar>(R.id.progress).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
      view.findViewById<VideoSeekBar>(R.id.progress).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))
    }
    view.findViewById<AppCompatImageButton>(R.id.playPause).bind(controller.isPlaying) { isActivated = it }
    view.findViewById<AppCompatImageButton>(R.id.playPause).setOnClickListener {
      // Clearing lastProgress commits any seek, so back no longer jumps to the old position.
      controller.togglePlayPause()
      lastProgress = null
    }
    view.findViewById<VideoSeekBar>(R.id.progress)
        .bind(Observables
            .combineLatest(
                controller.currentPosition,
                controller.bufferedPosition,
                controller.duration)
            .filter { controller.isPlaying.blockingFirst() }) { (position, buffered, duration) ->
          max = duration.toInt()
          progress = position.toInt()
          secondaryProgress = buffered.toInt()
        }
    view.findViewById<SubpixelTextView>(R.id.speed)
        .bind(controller.playbackSpeed) { text = "${it}x" }
    // Tapping the bar resumes playback at the sought position and commits the seek.
    view.findViewById<VideoSeekBar>(R.id.progress).setOnClickListener {
      controller.setPlaying(true)
      lastProgress = null
    }
    view.findViewById<SubpixelTextView>(R.id.seekToTimer)
        .bind(controller.seekToPosition) { setText(timeFormat.format(it)) }
    // The seek target time is shown only while paused.
    view.findViewById<SubpixelTextView>(R.id.seekToTimer)
        .bind(controller.isPlaying) { visibility = if (it) View.GONE else View.VISIBLE }
    view.findViewById<AppCompatImageButton>(R.id.isFavorite).bind(model.isTvShowFavorite) { isActivated = it }
    view.findViewById<AppCompatImageButton>(R.id.isFavorite).setOnClickListener {
        model.toggleFavorite()
    }
    view.findViewById<AppCompatImageButton>(R.id.settings).visibility = View.GONE
    view.findViewById<SeekBarFloatingViewContainer>(R.id.floatingContainer).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

      // The previous progress, used to tell the direction of a change; it is updated for non-user
      // changes too, so it follows playback.
      var prevValue = 0

      override fun onStartTrackingTouch(seekBar: SeekBar?) {
        controller.setPlaying(false)
      }

      override fun onStopTrackingTouch(seekBar: SeekBar?) {
        controller.setPlaying(true)
      }

      override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val forward = prevValue < progress
        prevValue = progress
        // Playback-driven updates stop here and never pause or seek.
        if (!fromUser)
          return
        controller.setPlaying(false)
        controller.seekTo(progress.toLong())
        // Set only on the first user seek, because ?: keeps an existing value. Going forward to
        // 60000 with a step of 10000 stores 50000, which is the position before that step.
        lastProgress = lastProgress ?: (if (forward) progress - seekBar.keyProgressIncrement else progress + seekBar.keyProgressIncrement).toLong()
        // Shows the target at once rather than waiting for the next seekToPosition emission.
        view.findViewById<SubpixelTextView>(R.id.seekToTimer).visibility = View.VISIBLE
        view.findViewById<SubpixelTextView>(R.id.seekToTimer).text = timeFormat.format(progress.toLong())
      }
    })
    return view
  }

  override fun dismissAllowingStateLoss() {
    val fm = fragmentManager
    // Skips dismissal when the fragment has no manager or its manager is destroyed.
    if (fm == null || fm.isDestroyed)
      return
    super.dismissAllowingStateLoss()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // No dimming and a transparent background keep the video visible behind the controls.
    dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.window?.setWindowAnimations(R.style.movie_playback_controller_animations)
    dialog.setOnKeyListener { _, keyCode, event ->
      if (dialog.currentFocus is EditText)
        return@setOnKeyListener false
      // When a channel switcher exists it gets every key, and the back-to-last-position handling
      // below is skipped.
      MainActivity.get(this)?.channelSwitcher?.let {
        return@setOnKeyListener it.dispatchKeyEvent(event)
      }
      // A local copy allows the null check and smart cast below.
      val lastProgress = lastProgress
      // Only the back key's down event undoes a pending seek: it returns to the stored position,
      // resumes playback and consumes the press.
      if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && lastProgress != null) {
        this.lastProgress = null
        controller.seekTo(lastProgress)
        controller.setPlaying(true)
        return@setOnKeyListener true
      }
      return@setOnKeyListener false
    }
    return dialog
  }

  override fun onResume() {
    super.onResume()
    // The full-screen size is set here, once the dialog window exists.
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
  }

  fun show(fm: FragmentManager) {
    // Avoids showing after the state is saved or the manager is destroyed, where a fragment commit
    // would throw.
    if (fm.isDestroyed || fm.isStateSaved) return
    show(fm, this::class.java.name)
  }

  companion object {
    /**
     * Stores the id under the same "id" key that tvShowId reads.
     */
    fun create(tvShowId: String) = TvShowTrailerPlaybackController().apply {
      arguments = bundleOf("id" to tvShowId)
    }
  }
}
