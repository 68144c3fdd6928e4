/*
 * Wraps a Leanback search screen in a MultiStateView so it can switch between content, loading,
 * empty and error views. Callers use showContent, showLoading, showEmpty or showError, and each
 * one pushes a state into a subject that starts at LOADING. The view applies the latest state
 * after a 500 ms debounce. The current error and retry callback are kept in fields, and the error
 * view is bound from them when it is created and again whenever the error changes.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.leanback.app.SearchSupportFragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.util.findMessage
import com.kennyc.view.MultiStateView
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

@Suppress("MemberVisibilityCanBePrivate")
abstract class MultiStateSearchFragment : SearchSupportFragment() {

    /**
     * A BehaviorSubject replays its latest value, so a state pushed before onCreateView is still
     * applied once the view subscribes.
     */
    private val stateObservable = BehaviorSubject.createDefault(MultiStateView.ViewState.LOADING)

    /**
     * Replaced on every showError call and does nothing by default, so retry does nothing unless a
     * callback is passed.
     */
    private var onRetryListener: () -> Unit = {}

    // rebind the error view whenever the error changes
    private var error: Throwable? by Delegates.observable(null) { _, _, newValue ->
        val errorView = (view as? MultiStateView)?.getView(MultiStateView.ViewState.ERROR)
            ?: return@observable
        // Until the view exists, the early return skips binding, and onCreateErrorView binds the
        // stored error instead.
        onBindErrorView(errorView, newValue)
    }

    override fun onResume() {
        super.onResume()
        view?.requestFocus()
        //workaround: request view focus again after a half sec to make sure that it will be done
        view?.postDelayed(500) { it.requestFocus() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        activity?.currentFocus?.clearFocus()

        val state = MultiStateView(inflater.context)
        // The search UI is built with the MultiStateView as its parent and registered as the
        // CONTENT state; the !! throws if super returns null.
        val superView = super.onCreateView(inflater, state, savedInstanceState)!!

        state.setViewForState(superView, MultiStateView.ViewState.CONTENT)
        state.setViewForState(
            onCreateErrorView(inflater, state, savedInstanceState),
            MultiStateView.ViewState.ERROR
        )
        state.setViewForState(
            onCreateEmptyView(inflater, state, savedInstanceState),
            MultiStateView.ViewState.EMPTY
        )
        state.setViewForState(
            onCreateLoadingView(inflater, state, savedInstanceState),
            MultiStateView.ViewState.LOADING
        )

        state.animateLayoutChanges = true
        // Because of the debounce, showLoading followed by showContent within 500 ms shows only
        // CONTENT, with no loading flash.
        state.bind(stateObservable.debounce(500, TimeUnit.MILLISECONDS)) { stateView, viewState ->
            (stateView as MultiStateView).viewState = viewState
        }

        return state
    }

    open fun onCreateErrorView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val errorView = inflater.inflate(R.layout.lb_error_fragment, container, false)
        onBindErrorView(errorView, error)
        return errorView
    }

    open fun onCreateEmptyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return View(inflater.context)
    }

    open fun onCreateLoadingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.view_loading, container, false)
    }

    open fun onBindErrorView(errorView: View, error: Throwable?) {
        // Both lookups are null-safe, so a layout without these ids skips that step; a null error
        // sets the message text to null.
        errorView.findViewById<TextView>(ott.i7.mw.client.tv.R.id.message)?.apply {
            text = error?.findMessage(errorView.context)
            visibility = View.VISIBLE
        }
        errorView.findViewById<Button>(ott.i7.mw.client.tv.R.id.button)?.apply {
            visibility = View.VISIBLE
            setText(R.string.retry)
            setOnClickListener {
                onRetryListener()
            }
            // Moves focus to the retry button so it can be pressed straight away.
            requestFocus()
        }
    }

    fun showContent() {
        // Clearing the error also rebinds the error view with a null message.
        error = null
        stateObservable.onNext(MultiStateView.ViewState.CONTENT)
    }

    fun showLoading() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.LOADING)
    }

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
