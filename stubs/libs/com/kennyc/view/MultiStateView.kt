// Stand-in for com.kennyc:multistateview, which no registry here serves: a FrameLayout that shows one view per state.
package com.kennyc.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.belvofen.webtv.client.R

/**
 * Keeps one view per ViewState and shows only the current one, setting the rest to GONE;
 * animateLayoutChanges is read and stored but no change is animated, while the library animates
 * when it is set.
 */
class MultiStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class ViewState { CONTENT, LOADING, ERROR, EMPTY }

    private val views = HashMap<ViewState, View>()

    var animateLayoutChanges = false

    var viewState: ViewState = ViewState.CONTENT
        set(value) {
            field = value
            showState()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView, defStyleAttr, 0)
        inflateState(a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0), ViewState.LOADING)
        inflateState(a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0), ViewState.ERROR)
        inflateState(a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0), ViewState.EMPTY)
        viewState = ViewState.values()[a.getInt(R.styleable.MultiStateView_msv_viewState, 0)]
        animateLayoutChanges = a.getBoolean(R.styleable.MultiStateView_msv_animateViewChanges, false)
        a.recycle()
    }

    private fun inflateState(layout: Int, state: ViewState) {
        if (layout != 0) setViewForState(LayoutInflater.from(context).inflate(layout, this, false), state)
    }

    /** The child from the layout file is the content view. */
    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !in views.values) views.putIfAbsent(ViewState.CONTENT, child)
        }
        showState()
    }

    fun getView(state: ViewState): View? = views[state]

    fun setViewForState(view: View, state: ViewState) {
        views.remove(state)?.let { removeView(it) }
        views[state] = view
        if (view.parent == null) addView(view)
        showState()
    }

    private fun showState() {
        for ((state, view) in views) view.visibility = if (state == viewState) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmField val VIEW_STATE_CONTENT = ViewState.CONTENT
        @JvmField val VIEW_STATE_LOADING = ViewState.LOADING
    }
}
