/*
 * Adds a hidden bottom overlay to the base playback view, holding an info line and a row of action
 * buttons. Subclasses provide zapping through the abstract members, write to info directly, and
 * call setActions; button clicks come back through onActionClicked. onKeyDown and onBackPressed
 * choose between zapping and the overlay, and a pending zap always takes precedence.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType
import com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment

/**
 * Live playback of a channel or station. UP and DOWN zap, CENTER confirms a zap or shows the
 * info line with the action buttons, BACK cancels a zap or hides the buttons.
 */
abstract class ChannelPlaybackFragment : PlaybackFragment() {

    /**
     * overlay, info and actions are non-null only while the view exists; every use goes through a
     * safe call.
     */
    private var overlay: View? = null
    protected var info: TextView? = null
    private var actions: LinearLayout? = null

    abstract val isZapping: Boolean
    abstract fun zap(next: Boolean)
    abstract fun confirmZap()
    abstract fun cancelZap()
    abstract fun onActionClicked(action: PlaybackActionType)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        val context = inflater.context
        overlay = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // ARGB value: black at alpha 0xCC of 0xFF, about 80% opaque.
            setBackgroundColor(0xCC000000.toInt())
            addView(TextView(context).also { info = it })
            addView(LinearLayout(context).also { actions = it })
            isVisible = false
        }
        // Added last, so it draws over the player, anchored to the bottom.
        root.addView(overlay, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        overlay = null
        info = null
        actions = null
    }

    /** The buttons of the action row, one per action, in the row's order. */
    fun setActions(row: List<PlaybackActionType>) {
        val actions = actions ?: return
        // -1 when no button in the row has focus; focus is then left where it is.
        val focused = actions.indexOfChild(actions.findFocus())
        actions.removeAllViews()
        row.forEach { action ->
            actions.addView(Button(actions.context).apply {
                setText(label(action))
                setOnClickListener { onActionClicked(action) }
            })
        }
        // For example, with focus on the third of three buttons and a new row of two, focus moves
        // to the second.
        if (focused >= 0) actions.getChildAt(focused.coerceAtMost(actions.childCount - 1))?.requestFocus()
    }

    private fun label(action: PlaybackActionType) = when (action) {
        is PlaybackActionType.ActionPlayPause -> R.string.play_pause
        is PlaybackActionType.ActionFavorites -> if (action.isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites
        PlaybackActionType.ActionProgramGuide -> R.string.epg
        PlaybackActionType.ActionSwitchSubtitlesAndAudio -> R.string.subtitles
        PlaybackActionType.Restart -> R.string.restart
        PlaybackActionType.ActionInfo -> R.string.info
        PlaybackActionType.ActionRecord -> R.string.record_program
    }

    fun showOverlay() {
        overlay?.isVisible = true
        // Focuses the first button so D-pad keys act on the row; with no buttons, nothing is
        // focused.
        actions?.getChildAt(0)?.requestFocus()
    }

    private fun hideOverlay(): Boolean {
        if (overlay?.isVisible != true) return false
        overlay?.isVisible = false
        // Returns focus to the fragment's root view so keys no longer reach the hidden buttons.
        view?.requestFocus()
        return true
    }

    override fun onKeyDown(code: Int): Boolean = when (code) {
        // Always consumed, whether or not the zap changes anything.
        KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP -> true.also { zap(true) }
        KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> true.also { zap(false) }
        KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> when {
            isZapping -> true.also { confirmZap() }
            // With the overlay already open, CENTER is not consumed here, so the focused button
            // can handle it.
            overlay?.isVisible != true -> true.also { showOverlay() }
            else -> false
        }
        else -> super.onKeyDown(code)
    }

    override fun onBackPressed(): Boolean = when {
        // BACK cancels a pending zap first; otherwise it hides the overlay, and returns false when
        // the overlay is already hidden so the host goes back.
        isZapping -> true.also { cancelZap() }
        else -> hideOverlay()
    }
}
