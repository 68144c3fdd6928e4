/*
 * Builds the view by reflection from B's generated inflate method. It then wraps that view in a
 * MultiStateView alongside an error page built in code and an optional loading page from
 * onCreateLoadingView. Subclasses drive the pages with setState and observe LiveData through
 * observe. Both need onCreateView to have run.
 */
package com.belvofen.webtv.client.future.util

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.R
import com.kennyc.view.MultiStateView

/**
 * A screen of data binding B (its class is the type argument) that shows a loading page, its
 * content or an error page with a retry button, as setState says.
 */
abstract class MultiStateFragment<B : ViewDataBinding> : Fragment() {
    lateinit var binding: B
    private lateinit var stateView: MultiStateView
    private lateinit var errorText: TextView
    private lateinit var retry: Button

    open fun onCreateLoadingView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Calls the static inflate(LayoutInflater, ViewGroup, boolean) of B's binding class with
        // attachToParent false; Boolean::class.java is the primitive boolean, which matches that
        // signature. The subclass must name a concrete binding class as its direct superclass's
        // type argument, or the lookup fails.
        @Suppress("UNCHECKED_CAST")
        binding = FutureUtils.getGenericType(this)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, inflater, container, false) as B
        // Lets bindings in the layout observe LiveData for the view's lifetime.
        binding.lifecycleOwner = viewLifecycleOwner
        errorText = TextView(inflater.context)
        retry = Button(inflater.context).apply { setText(R.string.retry) }
        val errorView = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(errorText)
            addView(retry)
        }
        stateView = MultiStateView(inflater.context)
        stateView.setViewForState(binding.root, MultiStateView.ViewState.CONTENT)
        stateView.setViewForState(errorView, MultiStateView.ViewState.ERROR)
        // Without an override, no loading page is set.
        onCreateLoadingView(inflater, stateView, savedInstanceState)?.let { stateView.setViewForState(it, MultiStateView.ViewState.LOADING) }
        return stateView
    }

    fun <T> observe(data: LiveData<T>, observer: (T) -> Unit) = data.observe(viewLifecycleOwner) { observer(it) }

    fun setState(state: ViewState) {
        stateView.viewState = when (state) {
            is ViewState.Loading -> MultiStateView.ViewState.LOADING
            is ViewState.Content -> MultiStateView.ViewState.CONTENT
            is ViewState.Error -> {
                errorText.text = state.message
                // Each error replaces the listener, so retry runs only the latest error's action.
                retry.setOnClickListener { state.retry() }
                // Focus moves to the button so it can be pressed right away, e.g. with a remote.
                retry.requestFocus()
                MultiStateView.ViewState.ERROR
            }
        }
    }
}
