// Stand-in for rxbinding-recyclerview-v7's RxRecyclerView, which is built for the support library (no Jetifier runs here).
package com.jakewharton.rxbinding2.support.v7.widget

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable

class RecyclerViewScrollEvent(val view: RecyclerView, val dx: Int, val dy: Int)

object RxRecyclerView {
    /** Each scroll of the list while subscribed. */
    @JvmStatic
    fun scrollEvents(view: RecyclerView): Observable<RecyclerViewScrollEvent> = Observable.create { emitter ->
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) =
                emitter.onNext(RecyclerViewScrollEvent(recyclerView, dx, dy))
        }
        view.addOnScrollListener(listener)
        emitter.setCancellable { view.removeOnScrollListener(listener) }
    }
}
