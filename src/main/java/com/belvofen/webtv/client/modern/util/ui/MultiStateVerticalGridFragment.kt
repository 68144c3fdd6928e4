/*
 * Hosts a Leanback vertical grid inside a MultiStateView that switches between content, error,
 * empty and loading screens, with a crossfading background image behind the grid. Callers push a
 * state through the show methods. Each pushes into a BehaviorSubject that the view observes with a
 * 500 ms debounce, so only a state held for that long is shown. Errors are stored in an observable
 * property that rebinds the error screen when the error changes. Background images arrive through
 * Glide, with the fragment itself acting as the target, and are fed into an ImageSwitcher.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.TextView

import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.VerticalGridPresenter
import androidx.leanback.widget.VerticalGridView

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.util.postDelayed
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
 * Subclasses supply the grid adapter and may override the state views and onRetry; columnCount
 * defaults to 5 grid columns.
 */
abstract class MultiStateVerticalGridFragment(private val columnCount: Int = 5) :
    VerticalGridSupportFragment(), BrowseSupportFragment.MainFragmentAdapterProvider,
    DefaultTarget<Drawable> {
    /**
     * Starts at CONTENT, and a new subscriber first receives the latest pushed state.
     */
    private val stateObservable = BehaviorSubject.createDefault(ViewState.CONTENT)
    private var mBackgroundImage: ImageSwitcher? = null

    /**
     * Each assignment is forwarded to the switcher, which crossfades to the new drawable. A null
     * drawable clears it, and nothing happens while no switcher exists.
     */
    private var mBackground by Delegates.observable<Drawable?>(null) { _, _, newValue ->
        mBackgroundImage?.setImageDrawable(newValue)
    }

    /**
     * Rebinds only on an actual change and only while the error view exists. An error set before
     * the view exists is applied by onCreateErrorView instead.
     */
    private var error by Delegates.observable<Throwable?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue)
            (view as MultiStateView?)?.getView(ViewState.ERROR)?.let {
                onBinErrorView(it, newValue)
            }
    }

    /**
     * Forwards BrowseSupportFragment's transition callbacks to this fragment's entrance-transition
     * hooks. Returning true from prepare reports that a transition was prepared.
     */
    class MainFragmentAdapter(fragment: MultiStateVerticalGridFragment) :
        BrowseSupportFragment.MainFragmentAdapter<MultiStateVerticalGridFragment>(fragment) {
        override fun onTransitionEnd() {
            fragment.onEntranceTransitionEnd()
        }

        override fun onTransitionStart() {
            fragment.onEntranceTransitionStart()
        }

        override fun onTransitionPrepare(): Boolean {
            fragment.onEntranceTransitionPrepare()
            return true
        }
    }

    /**
     * Lazy, so every getMainFragmentAdapter call returns the same adapter instance.
     */
    private val fragmentAdapter by lazy { MainFragmentAdapter(this) }

    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> =
        fragmentAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gridPresenter = VerticalGridPresenter().apply {
            numberOfColumns = columnCount
        }
    }

    /**
     * Null before the view is created and after it is destroyed.
     */
    val verticalGridView: VerticalGridView?
        get() = view?.findViewById(R.id.browse_grid)

    override fun onDestroyView() {
        super.onDestroyView()
        // The switcher is cleared first so that resetting mBackground on the next line does not
        // push a drawable into the discarded view.
        mBackgroundImage = null
        mBackground = null
    }

    /**
     * Returns early when the fragment is detached and has no context. Clearing the previous
     * request stops a slower earlier load from replacing a newer one. A null or blank url clears
     * the background through onLoadFailed(null).
     */
    fun loadBackground(url: String?) {
        val context = context ?: return
        val requestManager = Glide.with(context)
        requestManager.clear(this)
        if (url.isNullOrBlank())
            onLoadFailed(null)
        else
            requestManager.load(url).into(this)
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
        // Focus is requested again after 500 ms, by which point a pending state switch may have
        // changed the visible view.
        view?.postDelayed(500) { it.requestFocus() }
    }

    override fun onStart() {
        super<VerticalGridSupportFragment>.onStart()
    }

    override fun onStop() {
        super<VerticalGridSupportFragment>.onStop()
    }

    override fun onDestroy() {
        super<VerticalGridSupportFragment>.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Drops focus held by the previous screen so the new hierarchy can take it.
        activity?.currentFocus?.clearFocus()
        return MultiStateView(inflater.context).apply stateView@{
            isFocusable = true
            isFocusableInTouchMode = true
            // Every state view uses FOCUS_AFTER_DESCENDANTS, so a focusable child gets focus first
            // and the container takes it only when no child can.
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            setViewForState(FrameLayout(inflater.context).apply {
                isFocusable = true
                isFocusableInTouchMode = true
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                // The switcher is added before the grid, so it is drawn underneath the grid.
                mBackgroundImage = ImageSwitcher(inflater.context)
                mBackgroundImage!!.setFactory {
                    ImageView(this@MultiStateVerticalGridFragment.context).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }

                mBackgroundImage!!.inAnimation = AnimationUtils.loadAnimation(
                    this@MultiStateVerticalGridFragment.context,
                    R.anim.fade_in
                )
                mBackgroundImage!!.outAnimation = AnimationUtils.loadAnimation(
                    this@MultiStateVerticalGridFragment.context,
                    R.anim.fade_out
                )
                addView(
                    mBackgroundImage,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                addView(
                    super.onCreateView(inflater, this@stateView, savedInstanceState)?.apply {
                        isFocusable = true
                        isFocusableInTouchMode = true
                        if (this is ViewGroup)
                            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                    }
                )
            }, ViewState.CONTENT)
            setViewForState(
                onCreateErrorView(inflater, this, savedInstanceState).apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    if (this is ViewGroup)
                        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                }, ViewState.ERROR
            )
            setViewForState(
                onCreateEmptyView(inflater, this, savedInstanceState).apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    if (this is ViewGroup)
                        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                }, ViewState.EMPTY
            )
            setViewForState(
                onCreateLoadingView(inflater, this, savedInstanceState).apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    if (this is ViewGroup)
                        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                }, ViewState.LOADING
            )
            // Debounce example: showLoading followed by showContent 200 ms later displays only
            // CONTENT, 500 ms after the last call.
            animateLayoutChanges = true
            // Switch the displayed state once state changes settle
            bind(stateObservable.debounce(500, TimeUnit.MILLISECONDS)) { view, state ->
                view.viewState = state
            }
        }
    }

    open fun onCreateErrorView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.lb_error_fragment, container, false).also { onBinErrorView(it, error) }

    /**
     * The default empty screen is a blank view.
     */
    open fun onCreateEmptyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        View(inflater.context)

    open fun onCreateLoadingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.view_loading, container, false)
    }

    open fun onBinErrorView(errorView: View, error: Throwable?) {
        // When error is null, the message is null but the text view is still made visible.
        errorView.findViewById<TextView>(com.bumptech.glide.R.id.message)?.apply {
            text = error?.findMessage(errorView.context)
            visibility = View.VISIBLE
        }
        errorView.findViewById<Button>(ott.i7.mw.client.tv.R.id.button)?.apply {
            visibility = View.VISIBLE
            setText(R.string.retry)
            setOnClickListener { onRetry() }
            // Puts D-pad focus on the retry button whenever the error view is bound.
            requestFocus()
        }
    }

    fun showContent() {
        // The error is cleared before the state is pushed, so any error screen still on display is
        // rebound without a message.
        error = null
        stateObservable.onNext(ViewState.CONTENT)
    }

    fun showLoading() {
        error = null
        stateObservable.onNext(ViewState.LOADING)
    }

    /**
     * The error is assigned before ERROR is pushed, so the error view already holds the new
     * message when the debounced switch shows it.
     */
    fun showError(error: Throwable? = null) {
        this.error = error
        stateObservable.onNext(ViewState.ERROR)
    }

    fun showEmpty() {
        error = null
        stateObservable.onNext(ViewState.EMPTY)
    }

    /**
     * Called by the retry button on the error view. It does nothing unless a subclass overrides
     * it.
     */
    open fun onRetry() {

    }
}
