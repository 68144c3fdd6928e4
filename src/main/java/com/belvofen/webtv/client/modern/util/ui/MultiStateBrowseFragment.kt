/*
 * Wraps a leanback browse screen in a MultiStateView that switches between content, loading, error
 * and empty views, and also serves as a Glide target that paints a cross-fading background image
 * behind the rows. Callers choose a state with showContent, showLoading, showError or showEmpty,
 * which push into a BehaviorSubject. Its LiveData form is observed in onCreateView, so whichever
 * view currently exists gets the latest state. The error and retry callback live in fields that
 * the error view reads, and focus is steered through descendantFocusability and repeated focus
 * requests.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.ListRow
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.modern.util.DefaultTarget
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.transition.Transition
import com.kennyc.view.MultiStateView
import io.reactivex.subjects.BehaviorSubject
import kotlin.properties.Delegates

/**
 * initialState seeds the state subject and is also applied to every newly created MultiStateView
 * before the observer delivers the latest state.
 */
abstract class MultiStateBrowseFragment(private val initialState: MultiStateView.ViewState = MultiStateView.ViewState.CONTENT)
    : BrowseSupportFragment(), BrowseSupportFragment.MainFragmentAdapterProvider, DefaultTarget<Drawable> {

    /**
     * When true, onCreateView makes a header click select that header's position and removes the
     * header-selected listener.
     */
    open val isPageRow: Boolean = false

    /**
     * Registered in onCreate as the main fragment for every ListRow, so all row lists get the
     * retrying transition start below.
     */
    class BaseRowsSupportFragment : RowsSupportFragment() {

        private val handler: Handler = Handler(Looper.getMainLooper())

        /**
         * If the framework call throws, the error is logged and the same method is posted to the
         * main looper, giving one more attempt per main-loop turn for as long as it keeps
         * throwing.
         */
        override fun onTransitionStart() {
            try {
                super.onTransitionStart()
            } catch (e: Throwable) {
                Log.w("BrowseFragment", "$e")
                handler.post {
                    onTransitionStart()
                }
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // Drops any pending transition retries so none runs after this view is gone.
            handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Exists only between onCreateView and onDestroyView; the private setter means only this class
     * replaces it.
     */
    internal var mBackgroundImage: ImageSwitcher? = null
        private set

    /**
     * Glide stores its request here through setRequest, which lets clear(this) in loadBackground
     * find and cancel the previous load.
     */
    private var mRequest: Request? = null

    /**
     * The subject replays its latest value, so a view created after a showX call still starts in
     * that state.
     */
    private val stateObservable: BehaviorSubject<MultiStateView.ViewState> = BehaviorSubject.createDefault(initialState)
    private val state: LiveData<MultiStateView.ViewState> = stateObservable.toLiveData()

    /**
     * Replaced on every showError; the retry button reads this field at click time, so it always
     * runs the newest callback.
     */
    private var onRetryListener: () -> Unit = {}

    /**
     * Every assignment, including null, is pushed straight into the switcher when one exists;
     * otherwise the drawable is only kept.
     */
    private var mBackground: Drawable? by Delegates.observable<Drawable?>(null) { _, _, new ->
        mBackgroundImage?.setImageDrawable(new)
    }
    /**
     * The error view is rebound only when the error changes and the root view is a MultiStateView.
     * Repeating showError with the same error therefore leaves the message as it is and only swaps
     * the retry callback.
     */
    private var error: Throwable? by Delegates.observable<Throwable?>(null) { _, old, new ->
        if (old != new) (view as? MultiStateView)?.getView(MultiStateView.ViewState.ERROR)?.let { onBinErrorView(it, new) }
    }

    private var fragmentAdapter: MainFragmentAdapter? = null
    /**
     * Created lazily on first request and reused after that.
     */
    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> {
        if (fragmentAdapter == null) {
            fragmentAdapter = MainFragmentAdapter(this)
        }
        return fragmentAdapter!!
    }

    /**
     * Forwards the browse container's calls to this fragment's rows fragment; with no rows
     * fragment, the calls do nothing and isScrolling reports false.
     */
    private class MainFragmentAdapter internal constructor(private val fragment: MultiStateBrowseFragment) : BrowseSupportFragment.MainFragmentAdapter<MultiStateBrowseFragment>(fragment) {

        override fun isScrolling(): Boolean {
            return fragment.rowsSupportFragment?.isScrolling ?: false
        }

        override fun setExpand(expand: Boolean) {
            fragment.rowsSupportFragment?.setExpand(expand)
        }

        override fun setAlignment(windowAlignOffsetFromTop: Int) {
            fragment.rowsSupportFragment?.setAlignment(windowAlignOffsetFromTop)
        }

        override fun setEntranceTransitionState(state: Boolean) {
            fragment.rowsSupportFragment?.setEntranceTransitionState(state)
        }

        /**
         * Reports that this fragment has no transition of its own to prepare.
         */
        override fun onTransitionPrepare(): Boolean {
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isHeadersTransitionOnBackEnabled = false
        // Every ListRow gets a BaseRowsSupportFragment instead of the default rows fragment.
        mainFragmentRegistry.registerFragment(ListRow::class.java, object : BrowseSupportFragment.FragmentFactory<BaseRowsSupportFragment>() {
            override fun createFragment(row: Any?): BaseRowsSupportFragment = BaseRowsSupportFragment()
        })
    }

    override fun onStart() {
        // The qualified super call names BrowseSupportFragment's implementation, because
        // DefaultTarget is a second supertype.
        super<BrowseSupportFragment>.onStart()
    }

    override fun onStop() {
        super<BrowseSupportFragment>.onStop()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hidden under another screen, its rows can't take the focus from that screen
        (view as? ViewGroup)?.descendantFocusability = if (hidden) ViewGroup.FOCUS_BLOCK_DESCENDANTS else ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    override fun onResume() {
        super.onResume()
        view?.requestFocus()
        // Focus is requested again after 500 ms, after the browse views have laid out, unless the
        // fragment has been removed (e.g. replaced on log-out) by then.
        view?.postDelayed(500) { if (isAdded) it.requestFocus() }
    }

    /**
     * With no context, for example once the fragment is detached, nothing is loaded. Clearing this
     * target first cancels any earlier request, so an older URL cannot overwrite a newer one. A
     * null or blank URL calls onLoadFailed(null) directly, which empties the background.
     */
    fun loadBackground(url: String?) {
        val context: Context = context ?: return
        Glide
                .with(context)
                .run {
                    clear(this@MultiStateBrowseFragment)
                    if (url.isNullOrBlank()) {
                        onLoadFailed(null)
                    } else {
                        load(url).into(this@MultiStateBrowseFragment)
                    }
                }
    }

    /**
     * Placeholder, error and final drawables all flow into mBackground, and its observer puts them
     * on screen.
     */
    override fun onLoadStarted(placeholder: Drawable?) {
        mBackground = placeholder
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        mBackground = errorDrawable
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        mBackground = resource
    }

    override fun getRequest(): Request? {
        return mRequest
    }

    override fun setRequest(request: Request?) {
        mRequest = request
    }

    override fun onDestroy() {
        super<BrowseSupportFragment>.onDestroy()
    }

    /**
     * Builds this hierarchy: a MultiStateView root, whose content is a FrameLayout holding the
     * background switcher under the browse view, and whose error, empty and loading views come
     * from overridable factories. Any focus in the activity is cleared first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val activity: FragmentActivity? = activity
        if (activity != null) {
            activity.currentFocus?.clearFocus()
        }
        return MultiStateView(inflater.context).apply {
            this.isFocusable = true
            this.isFocusableInTouchMode = true
            this.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            // The MultiStateView is passed as the container, so the browse view is inflated for
            // that parent.
            val superView = super@MultiStateBrowseFragment.onCreateView(inflater, this, savedInstanceState)?.apply {
                this.isFocusable = true
                this.isFocusableInTouchMode = true
                if (this is ViewGroup) {
                    this.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                }
            }
            FrameLayout(inflater.context).apply {
                this.isFocusable = true
                this.isFocusableInTouchMode = true
                this.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                mBackgroundImage = ImageSwitcher(inflater.context)
                        .apply {
                            // The factory supplies the switcher's two image views, both
                            // center-cropped, so fades run between them.
                            setFactory { ImageView(this@MultiStateBrowseFragment.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP } }
                            inAnimation = AnimationUtils.loadAnimation(this@MultiStateBrowseFragment.context, R.anim.fade_in)
                            outAnimation = AnimationUtils.loadAnimation(this@MultiStateBrowseFragment.context, R.anim.fade_out)
                        }
                // Added before the browse view so it is drawn beneath it.
                addView(mBackgroundImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                addView(superView)
                val contentView: View = this
                setViewForState(contentView, MultiStateView.ViewState.CONTENT)
            }
            val errorView = onCreateErrorView(inflater, this, savedInstanceState).apply {
                this.isFocusable = true
                this.isFocusableInTouchMode = true
                if (this is ViewGroup) {
                    this.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                }
            }
            setViewForState(errorView, MultiStateView.ViewState.ERROR)
            val emptyView = onCreateEmptyView(inflater, this, savedInstanceState).apply {
                this.isFocusable = true
                this.isFocusableInTouchMode = true
                if (this is ViewGroup) {
                    this.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                }
            }
            setViewForState(emptyView, MultiStateView.ViewState.EMPTY)
            val loadingView = onCreateLoadingView(inflater, this, savedInstanceState).apply {
                this.isFocusable = true
                this.isFocusableInTouchMode = true
                if (this is ViewGroup) {
                    this.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                }
            }
            setViewForState(loadingView, MultiStateView.ViewState.LOADING)
            this.animateLayoutChanges = true
            this.viewState = initialState
            this.isFocusable = true
            this.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            // Observed on the view lifecycle, so states set while no view exists are applied when
            // the next view subscribes. Focus is re-requested even when the state has not changed,
            // unless the fragment has been removed by the time the request runs.
            state.observe(viewLifecycleOwner) { it ->
                if (it != this.viewState) {
                    this.viewState = it
                }
                this.post { if (isAdded) requestFocus() }
            }
            // Runs after all four state views are attached, so subclasses can adjust any of them.
            onMultiStateViewCreated(this)
            if (isPageRow) {
                headersSupportFragment?.setOnHeaderClickedListener { _, _ ->
                    setSelectedPosition(headersSupportFragment.selectedPosition, true)
                }
                headersSupportFragment?.setOnHeaderViewSelectedListener(null)
            }
            // If the browse view has no BrowseFrameLayout with this id, the focus-search wrapping
            // below is skipped.
            val browseFrameLayout: BrowseFrameLayout? = superView?.findViewById<View>(R.id.browse_frame) as? BrowseFrameLayout
            val listener = browseFrameLayout?.onFocusSearchListener
            // Delegate to the original listener, treating its failures as "no focus target"
            browseFrameLayout?.setOnFocusSearchListener { focused, direction ->
                try {
                    listener?.onFocusSearch(focused, direction)
                } catch (e: Throwable) {
                    null
                }
            }
        }
    }

    override fun onDestroyView() {
        // mBackgroundImage is cleared before mBackground, so the delegate's null write finds no
        // switcher and leaves the destroyed view untouched.
        super.onDestroyView()
        mBackgroundImage = null
        mBackground = null
    }

    /**
     * Empty by default; subclasses may add listeners or children to the root.
     */
    protected open fun onMultiStateViewCreated(multiStateView: MultiStateView) {

    }

    /**
     * Binds the current error right away, because the error delegate only rebinds views that
     * already exist.
     */
    open fun onCreateErrorView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lb_error_fragment, container, false).apply {
            onBinErrorView(this, error)
        }
    }

    /**
     * A blank focusable view, so the empty state still holds focus.
     */
    open fun onCreateEmptyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return View(inflater.context).apply {
            this.isFocusable = true
        }
    }

    open fun onCreateLoadingView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.view_loading, container, false)
    }

    /**
     * A null error gives the message view null text. The retry button is made visible, wired to
     * the current onRetryListener and given focus, so the remote lands on it.
     */
    open fun onBinErrorView(errorView: View, error: Throwable?) {
        errorView.findViewById<TextView>(R.id.message)?.apply {
            text = error?.findMessage(errorView.context)
            visibility = View.VISIBLE
        }
        errorView.findViewById<Button>(R.id.button)?.apply {
            visibility = View.VISIBLE
            setText(R.string.retry)
            setOnClickListener {
                onRetryListener()
            }
            requestFocus()
        }
    }

    /**
     * Each state call except showError clears the stored error first, which rebinds the error view
     * to no message if one was set.
     */
    fun showContent() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.CONTENT)
    }

    fun showLoading() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.LOADING)
    }

    /**
     * The error and retry callback are stored before the ERROR state is emitted.
     */
    fun showError(error: Throwable? = null, onRetry: () -> Unit = {}) {
        this.error = error
        onRetryListener = onRetry
        stateObservable.onNext(MultiStateView.ViewState.ERROR)
    }

    fun showEmpty() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.EMPTY)
    }
}
