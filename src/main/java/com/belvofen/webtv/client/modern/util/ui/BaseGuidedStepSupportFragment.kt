/*
 * Wraps the guided step's own view in a FrameLayout so that an optional header and a centred
 * progress bar can be stacked over it. Subclasses override onCreateHeaderView to add a header and
 * call setProgressVisible to show or hide progress. The progress reference lives only as long as
 * the view.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.leanback.app.GuidedStepSupportFragment

/** A guided step with an optional header above it and a progress indicator over it. */
abstract class BaseGuidedStepSupportFragment : GuidedStepSupportFragment() {

    /**
     * Null outside the view's lifetime; setProgressVisible then does nothing.
     */
    private var progress: ProgressBar? = null

    /** The view above the step, e.g. a logo; none by default. */
    open fun onCreateHeaderView(inflater: LayoutInflater, root: ViewGroup, savedInstanceState: Bundle?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        // Added first so the header and progress bar, added after it, draw on top.
        root.addView(super.onCreateView(inflater, root, savedInstanceState))
        onCreateHeaderView(inflater, root, savedInstanceState)?.let {
            root.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        }
        // Starts hidden; only setProgressVisible(true) shows it.
        progress = ProgressBar(inflater.context).also {
            it.isVisible = false
            root.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        return root
    }

    fun setProgressVisible(visible: Boolean) {
        progress?.isVisible = visible
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not hold the destroyed view's ProgressBar.
        progress = null
    }
}
