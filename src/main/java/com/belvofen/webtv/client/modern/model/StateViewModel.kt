package com.belvofen.webtv.client.modern.model

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

/**
 * A view model whose screen state is one stream, built by [onCreateState]. The latest state is
 * replayed to every subscriber; [resetState] builds the stream again from its start.
 */
abstract class StateViewModel(app: Application) : AndroidViewModel(app) {

    interface State

    val context: Context get() = getApplication()

    private val disposables = CompositeDisposable()
    private val reset = BehaviorSubject.createDefault(Unit)

    /** Built on first use, as subclasses set up what onCreateState reads after this constructor. */
    val state: Observable<State> by lazy {
        reset.switchMap { onCreateState() }.replay(1).autoConnect(1) { disposables += it }
    }

    abstract fun onCreateState(): Observable<State>

    open fun resetState() = reset.onNext(Unit)

    /** Observes the state until this view model is cleared. */
    fun subscribeToState(onState: (State) -> Unit) {
        disposables += state.subscribe(onState)
    }

    override fun onCleared() = disposables.clear()

    companion object {
        inline fun <reified T : StateViewModel> of(fragment: Fragment): T = ViewModelProvider(fragment).get(T::class.java)
    }
}
