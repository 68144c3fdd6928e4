/*
 * Chooses a row presenter by the row's class. An ErrorRow gets the retry presenter wired to the
 * listener, an UnelevatedListRow gets a flat list presenter, and any other row gets the default
 * ListRowPresenter.
 */
package com.belvofen.webtv.client.modern.presenter.selector

import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.PresenterSelector
import com.belvofen.webtv.client.modern.model.data.ErrorRow
import com.belvofen.webtv.client.modern.presenter.ErrorPresenter

/** Rows of a browse screen: error rows with a retry, list rows with or without shadows. */
class ListRowErrorPresenterSelector(listener: ErrorPresenter.OnRetryListener) : PresenterSelector() {

    /** A list row drawn flat, without shadow or dimming. */
    class UnelevatedListRow : ListRow {
        /**
         * Differs from ListRow only in type, which getPresenter checks.
         */
        constructor(adapter: ObjectAdapter) : super(adapter)
        constructor(headerItem: HeaderItem, adapter: ObjectAdapter) : super(headerItem, adapter)
        constructor(id: Long, headerItem: HeaderItem, adapter: ObjectAdapter) : super(id, headerItem, adapter)
    }

    private val errorPresenter = ErrorPresenter(listener)
    private val listRowPresenter = ListRowPresenter()
    /**
     * No zoom on focus, no shadow and no select dimming.
     */
    private val unelevatedPresenter = ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE).apply {
        shadowEnabled = false
        selectEffectEnabled = false
    }

    /**
     * ErrorRow is tested first; anything unmatched, including plain ListRows, falls to the default
     * presenter.
     */
    override fun getPresenter(item: Any?) = when (item) {
        is ErrorRow -> errorPresenter
        is UnelevatedListRow -> unelevatedPresenter
        else -> listRowPresenter
    }

    /**
     * Names all three presenters the rows may use.
     */
    override fun getPresenters() = arrayOf(errorPresenter, listRowPresenter, unelevatedPresenter)
}
