/*
 * Wraps a data-bound content layout and optional loading, error and empty views in one
 * FrameLayout, and swaps between them as a State held in LiveData changes. Subclasses assign
 * `state`; the observer set up in onCreateView animates the current child out, then binds and adds
 * the view for the new state. The binding is created by reflection from a static inflate method,
 * and subclasses hook in through onBindingCreated. Between onStart and onStop the fragment is
 * registered with MainActivity as a key event dispatcher. Helpers handle default focus, opening
 * the main menu from a grid's first column, scroll animations and moving focus to the last grid
 * item.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.leanback.widget.BaseGridView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasActionBinding
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.util.indices
import com.belvofen.webtv.client.ellas.util.scrollYAnimator
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.repository.util.ApiException
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlin.math.max
import kotlin.reflect.KProperty1

abstract class BaseFragment<B : ViewDataBinding>(
    private val initialState: State = State.Content
) : Fragment(), MainActivity.KeyEventDispatcher {
    /**
     * Starts at initialState, so the first observer in onCreateView renders that state as soon as
     * it attaches.
     */
    private val mState = MutableLiveData<State>(initialState)
    /**
     * Writes go through postValue, so a read right after a set still returns the old state until
     * the main thread runs the update, and several sets before then collapse into the last one.
     */
    var state: State
        get() = mState.value ?: initialState
        set(value) {
            mState.postValue(value)
        }
    /**
     * Assigned only in onCreateContentBinding; reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B
        private set

    protected open val shouldShowMainMenu = true

    /**
     * Shared by both animateScroll functions. The four-argument one cancels it when isFocused is
     * false, so that call needs an earlier focused call to have set it.
     */
    private lateinit var animator: ObjectAnimator

    /**
     * Names a view on the binding that onResume focuses; null skips default focus.
     */
    protected open val defaultFocus: KProperty1<B, View>? = null

    protected open val stateEnterAnimation: Animation? = null
    protected open val stateExitAnimation: Animation? = null

    private val isRtl get() = resources.getBoolean(R.bool.is_right_to_left)

    /**
     * Picks the D-pad key that points toward the start edge: right when the resource flag marks
     * right-to-left, left otherwise.
     */
    val keyCodeStart get() = if (isRtl) KeyEvent.KEYCODE_DPAD_RIGHT else KeyEvent.KEYCODE_DPAD_LEFT

    // Falls back to the fragment itself while no view lifecycle is available.
    private val mLifecycleOwner: LifecycleOwner
        get() = runCatching { viewLifecycleOwner }.getOrElse { this }

    /**
     * Observations end when the view is destroyed; before the view exists they last as long as the
     * fragment.
     */
    fun <T> observe(liveData: LiveData<T>, observer: (T) -> Unit) {
        liveData.observe(mLifecycleOwner) {
            observer(it)
        }
    }

    protected open fun onCreateContentBinding(
        inflater: LayoutInflater,
        root: ViewGroup,
        savedInstanceState: Bundle?
    ): B {
        // Looks up a static inflate(LayoutInflater, ViewGroup, boolean) on the class
        // FutureUtils.getGenericType returns for this fragment, the signature generated binding
        // classes carry.
        val method = FutureUtils.getGenericType(this).getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        if (!method.isAccessible) {
            method.isAccessible = true
        }

        @Suppress("UNCHECKED_CAST")
        binding = method.invoke(null, inflater, root, false) as B
        // Lets LiveData expressions in the layout follow the view lifecycle; it exists here
        // because this runs inside onCreateView.
        binding.lifecycleOwner = viewLifecycleOwner
        onBindingCreated(binding, savedInstanceState)
        return binding
    }

    protected open fun onBindingCreated(binding: B, savedInstanceState: Bundle?) = Unit

    /**
     * Returning null from this or the other two factories makes that state show nothing, while the
     * old view is still removed.
     */
    protected open fun onCreateLoadingView(
        inflater: LayoutInflater,
        root: ViewGroup,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.view_ellas_loading, root, false)

    protected open fun onCreateErrorView(
        inflater: LayoutInflater,
        root: ViewGroup,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.view_ellas_error, root, false)

    protected open fun onCreateEmptyView(
        inflater: LayoutInflater,
        root: ViewGroup,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.view_ellas_empty, root, false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = FrameLayout(inflater.context)
        val loadingView = onCreateLoadingView(inflater, root, savedInstanceState)
        val errorView = onCreateErrorView(inflater, root, savedInstanceState)
        val emptyView = onCreateEmptyView(inflater, root, savedInstanceState)
        val contentBinding = onCreateContentBinding(inflater, root, savedInstanceState)
        // Children get focus first, and each state view is made focusable so D-pad focus has
        // somewhere to land even without focusable children.
        contentBinding.root.apply {
            if (this is ViewGroup) {
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
            if (!isFocusable) {
                isFocusable = true
            }
        }
        loadingView?.apply {
            if (!isFocusable) {
                isFocusable = true
            }
        }
        errorView?.apply {
            if (!isFocusable) {
                isFocusable = true
            }
        }
        emptyView?.apply {
            if (!isFocusable) {
                isFocusable = true
            }
        }
        root.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        // Observed on the view lifecycle, so the observer stops when the view is destroyed and a
        // new one is set up with the next view.
        FutureUtils.distinctUntilChanged(mState).observe(viewLifecycleOwner) { state ->
            // Views still running an exit animation are dropped at once, so only the current
            // view is animated out.
            while (root.childCount > 1) {
                val leaving = root.getChildAt(0)
                leaving.clearAnimation()
                root.removeView(leaving)
            }
            // After the loop at most one child is left, the view now shown; it animates out and
            // its listener removes it when the animation ends, or it is removed at once when there
            // is no exit animation.
            val oldView = root.getChildAt(0)
            if (oldView != null) {
                root.removeViewWithAnimation(oldView)
            }

            val view = when (state) {
                State.Content -> contentBinding.root
                is State.Loading -> {
                    loadingView?.let { bindLoadingView(it, state) }
                }
                is State.Error -> {
                    errorView?.let { bindErrorView(it, state) }
                }
                is State.Empty -> {
                    emptyView?.let { bindEmptyView(it, state) }
                }
            }
            // Example: Content to Loading with an exit animation leaves the content animating out
            // at index 0 and adds the loading view on top. Going back to Content before that ends,
            // the loop drops the content, the loading view animates out, and the content is added
            // again.
            if (view != null) {
                // Happens when the new state uses the same view as the old one, e.g. Loading to
                // Loading with new progress: its exit animation is cancelled and it is re-added
                // with the enter animation.
                if (view.parent != null) {
                    // The same view may still be running its exit animation.
                    view.clearAnimation()
                    root.removeView(view)
                }
                if (oldView == null) {
                    // -1 and -1 are MATCH_PARENT for width and height; the first view appears
                    // without an enter animation.
                    root.addView(view, -1, -1)
                } else {
                    root.addViewWithAnimation(view)
                }
            }
        }
        return root
    }

    private fun bindEmptyView(emptyView: View, state: State.Empty): View {
        val title: TextView? = emptyView.findViewById(android.R.id.text1)
        val actions = emptyView.findViewById<RecyclerView>(R.id.actions)
        // Reuses the adapter already on the list and builds one with the shared action presenter
        // only on first bind.
        val adapter = actions?.adapter as? RecyclerViewAdapter ?: RecyclerViewAdapter(
            emptyView.context, arrayOf(actionPresenter)
        ).also { actions.adapter = it }
        adapter.submit(state.actions)
        title?.text = state.message
        // Waits for the next draw plus 100 ms so the list has laid out its items before the first
        // action takes focus; with no actions nothing is focused.
        emptyView.doOnPreDraw {
            it.postDelayed({ actions.getChildAt(0)?.requestFocus() }, 100)
        }
        return emptyView
    }

    private fun bindErrorView(errorView: View, state: State.Error): View {
        val title: TextView? = errorView.findViewById(android.R.id.text1)
        val message: TextView? = errorView.findViewById(android.R.id.text2)
        val code = errorView.findViewById<TextView>(R.id.text3)
        val actions = errorView.findViewById<RecyclerView>(R.id.actions)
        val adapter = actions?.adapter as? RecyclerViewAdapter ?: RecyclerViewAdapter(
            errorView.context, arrayOf(actionPresenter)
        ).also { actions.adapter = it }
        adapter.submit(state.actions)
        title?.text = state.title
        message?.text = null
        title?.visibility = if (state.title.isBlank()) View.GONE else View.VISIBLE
        message?.visibility = if (state.cause == null) View.GONE else View.VISIBLE
        // ApiException.get pulls a status code from the cause; with none, the code line is hidden
        // and the 0 passed to the format string is never seen.
        val statusCode = ApiException.get(state.cause)?.code
        code.text = getString(R.string.error_code_x, statusCode ?: 0)
        code.visibility = if (statusCode == null) View.GONE else View.VISIBLE
        errorView.doOnPreDraw {
            it.postDelayed({ actions.getChildAt(0)?.requestFocus() }, 100)
        }
        return errorView
    }

    override fun onStart() {
        super.onStart()
        // Only started fragments receive key events from MainActivity; onStop removes the
        // registration.
        MainActivity.registerKeyEventDispatcher(this)
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested after the next draw plus 100 ms, once the layout exists, and the view
        // is made focusable first so requestFocus can succeed.
        defaultFocus?.let { property ->
            view?.doOnPreDraw {
                it.postDelayed({
                    val view = property.get(binding)
                    if (!view.isFocusable) {
                        view.isFocusable = true
                    }
                    view.requestFocus()
                }, 100L)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        MainActivity.unregisterKeyEventDispatcher(this)
    }

    private fun bindLoadingView(loadingView: View, state: State.Loading): View {
        val title: TextView? = loadingView.findViewById(android.R.id.text1)
        val message: TextView? = loadingView.findViewById(android.R.id.text2)
        val progress: LinearProgressIndicator? = loadingView.findViewById(android.R.id.progress)
        val actions = loadingView.findViewById<RecyclerView>(R.id.actions)
        val adapter = actions?.adapter as? RecyclerViewAdapter ?: RecyclerViewAdapter(
            loadingView.context, arrayOf(actionPresenter)
        ).also { actions.adapter = it }
        adapter.submit(state.actions)
        title?.text = state.title
        message?.text = state.message
        // Example: max -1 gives an indeterminate bar with max 0; max 100 and progress 40 give a
        // determinate bar at 40 of 100.
        progress?.max = max(0, state.max)
        progress?.progress = state.progress
        progress?.isIndeterminate = state.max < 0
        title?.visibility = if (state.title.isBlank()) View.GONE else View.VISIBLE
        message?.visibility = if (state.message.isBlank()) View.GONE else View.VISIBLE
        loadingView.doOnPreDraw {
            it.postDelayed({ actions.getChildAt(0)?.requestFocus() }, 100)
        }
        return loadingView
    }

    /**
     * Example: columnCount 4 and selectedPosition 8 give 8 % 4 = 0, so pressing the start key
     * opens the menu; position 9 gives 1 and returns false.
     */
    protected fun BaseGridView.shouldOpenMainMenu(event: KeyEvent, columnCount: Int): Boolean {
        return selectedPosition % columnCount == 0
                && event.action == KeyEvent.ACTION_DOWN
                && event.keyCode == keyCodeStart
    }

    fun animateScroll(isFocused: Boolean, view: View, target: Int, mode: Int) {
        if (isFocused) {
            animator = view.scrollYAnimator(target, 15_000L, mode)
            animator.start()
        } else {
            animator.cancel()
        }
    }

    /**
     * Unlike the four-argument function, this cancels any running scroll animation before starting
     * a new one.
     */
    fun View.animateScroll(target: Int, mode: Int) {
        if (::animator.isInitialized) {
            animator.cancel()
        }
        animator = scrollYAnimator(target, 15_000L, mode)
        animator.start()
    }

    /**
     * Example: 10 items and spanCount 4 give a remainder of 2, which goes to indices with 10 and
     * 4. Pressing D-pad down on an item at one of the returned positions scrolls to the last item
     * and focuses it.
     */
    fun setFocusOnLastRowElements(spanCount: Int, keyEvent: KeyEvent, grid: RecyclerView) {
        val elementFocused = grid.focusedChild
        val numberOfLastRowElements = grid.layoutManager?.itemCount?.rem(spanCount)
        val lastRowViewsIndices = grid.layoutManager?.itemCount?.let { itemCount ->
            numberOfLastRowElements?.let { numberOfLastRowElement ->
                indices(numberOfLastRowElement, itemCount, spanCount)
            }
        }
        if (lastRowViewsIndices != null && elementFocused != null) {
            if (grid.layoutManager?.getPosition(elementFocused) in lastRowViewsIndices
                && keyEvent.action == KeyEvent.ACTION_DOWN && keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
            ) {
                grid.layoutManager?.scrollToPosition((grid.layoutManager?.itemCount ?: 0) - 1)
                // findViewByPosition returns null if the last item is not laid out yet, in which
                // case focus stays where it is.
                grid.layoutManager?.findViewByPosition((grid.layoutManager?.itemCount ?: 0) - 1)
                    ?.requestFocus()
            }
        }
    }

    /**
     * Set on the shared exit animation each time a view leaves, so the view is detached from the
     * group only when its animation ends.
     */
    private class RemoveViewAnimationListener(
        private val group: ViewGroup,
        private val view: View
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) = Unit
        override fun onAnimationEnd(animation: Animation) {
            group.removeView(view)
        }

        override fun onAnimationRepeat(animation: Animation) = Unit
    }

    private fun ViewGroup.addViewWithAnimation(view: View) {
        addView(view, -1, -1)
        stateEnterAnimation?.let(view::startAnimation)
    }

    private fun ViewGroup.removeViewWithAnimation(view: View) {
        val animation = stateExitAnimation
        if (animation != null) {
            animation.setAnimationListener(RemoveViewAnimationListener(this, view))
            view.startAnimation(animation)
        } else {
            removeView(view)
        }
    }

    /**
     * Built once on first use and shared by the loading, error and empty action lists.
     */
    private val actionPresenter by lazy {
        ItemPresenter.builder<State.Action, ViewEllasActionBinding>().build()
    }
}
