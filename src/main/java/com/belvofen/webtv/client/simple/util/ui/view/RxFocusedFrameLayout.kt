package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A FrameLayout that reports, as an Observable, each time it becomes activated.
 */
class RxFocusedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val activations = PublishSubject.create<Boolean>()

    /** Emits true on every change from not activated to activated. */
    val onActivated: Observable<Boolean> = activations.filter { it }

    override fun setActivated(activated: Boolean) {
        val changed = activated != isActivated
        super.setActivated(activated)
        if (changed) activations.onNext(activated)
    }
}
