/*
 * Wraps a Leanback details screen in a container that switches between content, error, empty and
 * loading views, layered over a cross-fading background image and a dim overlay. Callers drive the
 * state through the show methods, which push into a BehaviorSubject that the container subscribes
 * to, debounced, in onCreateView. The fragment is itself the Glide target for loadBackground, so
 * the Glide callbacks set mBackground, whose observer forwards the drawable to the ImageSwitcher.
 * While resumed, a global focus listener pulls focus back into the root view when it leaves it.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.leanback.app.DetailsSupportFragment

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.DefaultTarget
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.util.findMessage
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.kennyc.view.MultiStateView
import com.kennyc.view.MultiStateView.ViewState

import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import kotlin.properties.Delegates

/**
 * The constructor's viewState is the initial state, seeded into the subject and also applied
 * directly to the container before any debounced emission arrives.
 */
abstract class MultiStateDetailsFragment(private val viewState: ViewState = ViewState.CONTENT) :
    DetailsSupportFragment(), DefaultTarget<Drawable> {
    /**
     * BehaviorSubject replays its latest state to a new subscriber, so a state set before
     * onCreateView still reaches the container once it binds.
     */
    private val stateObservable = BehaviorSubject.createDefault(viewState)
    /**
     * Each assignment is pushed into the switcher; before onCreateView or after onDestroy the
     * switcher is null and the drawable is only stored.
     */
    private var mBackground: Drawable? by Delegates.observable<Drawable?>(null) { _, _, newValue ->
        mBackgroundImage?.setImageDrawable(newValue)
    }
    /**
     * A rebind is attempted only when the value actually changes, and only when the fragment's
     * root view is a MultiStateView.
     */
    private var error: Throwable? by Delegates.observable<Throwable?>(null) { _, o, n -> if (o != n) (view as? MultiStateView)?.getView(ViewState.ERROR)?.let { v -> onBinErrorView(v, n) } }
    /**
     * Replaced on every showError call; the default does nothing.
     */
    private var onRetryListener: () -> Unit = {}
    /**
     * Acts only while the fragment is visible and focus has moved outside its root view, so D-pad
     * navigation cannot leave the screen.
     */
    private val focusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
        if (isVisible) {
            if (view?.hasFocus() == false) {
                view?.requestFocus()
            }
        }
    }

    private var mBackgroundImage: ImageSwitcher? = null

    override fun onDestroy() {
        super<DetailsSupportFragment>.onDestroy()
        // Cleared before the switcher reference, so the observer still reaches the switcher and
        // empties its image.
        mBackground = null
        mBackgroundImage = null
    }

    /**
     * Returns early when detached. Clearing any earlier request on this target first keeps a late
     * result for an older URL from replacing the new one; a null or blank URL clears the
     * background through onLoadFailed.
     */
    fun loadBackground(url: String?) {
        val context = context ?: return
        val rm = Glide.with(context)
        rm.clear(this@MultiStateDetailsFragment)
        if (url.isNullOrBlank()) onLoadFailed(null) else rm.load(url).into(this)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        mBackground = placeholder
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        mBackground = errorDrawable
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        mBackground = resource
    }

    override fun onResume() {
        super.onResume()
        view?.requestFocus()
        // Registered here and removed in onPause, so the listener runs only while resumed.
        view?.viewTreeObserver?.addOnGlobalFocusChangeListener(focusChangeListener)
    }

    override fun onStart() {
        super<DetailsSupportFragment>.onStart()
    }

    override fun onStop() {
        super<DetailsSupportFragment>.onStop()
    }

    override fun onPause() {
        super.onPause()
        view?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusChangeListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Drops the activity's current focus so this screen can take it.
        activity?.currentFocus?.clearFocus()
        val mvs = MultiStateView(inflater.context)
        mvs.setViewForState(
                super.onCreateView(inflater, mvs, savedInstanceState)!!,
                ViewState.CONTENT
        )
        mvs.setViewForState(onCreateErrorView(inflater, mvs, savedInstanceState), ViewState.ERROR)
        mvs.setViewForState(onCreateEmptyView(inflater, mvs, savedInstanceState), ViewState.EMPTY)
        mvs.setViewForState(onCreateLoadingView(inflater, mvs, savedInstanceState), ViewState.LOADING)
        mvs.animateLayoutChanges = true
        // Applied directly so the first state shows without waiting for the debounce.
        mvs.viewState = viewState
        // State changes are debounced so short-lived states do not flicker
        mvs.bind(stateObservable.debounce(500, TimeUnit.MILLISECONDS)) { v, state -> v.viewState = state }

        mBackgroundImage = ImageSwitcher(inflater.context).apply {
            // The factory builds center-cropped image views, and the two animations fade between
            // old and new images.
            setFactory { ImageView(this@MultiStateDetailsFragment.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP } }
            setInAnimation(AnimationUtils.loadAnimation(this@MultiStateDetailsFragment.context, R.anim.fade_in))
            setOutAnimation(AnimationUtils.loadAnimation(this@MultiStateDetailsFragment.context, R.anim.fade_out))
        }
        val dimView = View(inflater.context)
        dimView.setBackgroundColor(ContextCompat.getColor(inflater.context, R.color.detailsOverlayDim))
        // Children stack in order: background at the bottom, then the dim overlay, then the state
        // container on top.
        val l = FrameLayout(inflater.context)
        l.addView(mBackgroundImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        l.addView(dimView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        l.addView(mvs, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        l.isFocusable = true
        l.isFocusableInTouchMode = true
        // The root takes focus only when no descendant will, giving the requestFocus calls a
        // target.
        l.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        return l
    }

    open fun onCreateErrorView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Binds the current error at once, so an error set before the view existed is still shown.
        return inflater.inflate(R.layout.lb_error_fragment, container, false).apply { onBinErrorView(this, error) }
    }

    open fun onCreateEmptyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return View(inflater.context)
    }

    open fun onCreateLoadingView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.view_loading, container, false)
    }

    /**
     * The message text comes from findMessage and is null when the error is null; the retry button
     * calls whatever listener is current when clicked and takes focus.
     */
    open fun onBinErrorView(errorView: View, error: Throwable?) {
        errorView.findViewById<TextView?>(com.bumptech.glide.R.id.message)?.apply {
            text = error?.findMessage(errorView.context)
            visibility = View.VISIBLE
        }
        errorView.findViewById<Button?>(ott.i7.mw.client.tv.R.id.button)?.apply {
            visibility = View.VISIBLE
            setText(R.string.retry)
            setOnClickListener { onRetryListener.invoke() }
            requestFocus()
        }
    }

    fun showContent() {
        // Each show method resets or sets the error before emitting, so the error view's content
        // matches the emitted state.
        error = null
        stateObservable.onNext(ViewState.CONTENT)
    }

    fun showLoading() {
        error = null
        stateObservable.onNext(ViewState.LOADING)
    }

    fun showError(error: Throwable? = null, onRetry: () -> Unit = {}) {
        this.error = error
        this.onRetryListener = onRetry
        stateObservable.onNext(ViewState.ERROR)
    }

    fun showEmpty() {
        error = null
        stateObservable.onNext(ViewState.EMPTY)
    }
}
