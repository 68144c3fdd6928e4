/*
 * Picks the full-width overview presenter for a DetailsOverviewRow and one shared ListRowPresenter
 * for any other row; both are made once per selector.
 */
package com.belvofen.webtv.client.modern.presenter.selector

import androidx.leanback.widget.DetailsOverviewLogoPresenter
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

/** A details screen: the overview row at full width, then list rows. */
class DetailsOverviewListRowPresenterSelector(
    descriptionPresenter: Presenter,
    logoPresenter: DetailsOverviewLogoPresenter
) : PresenterSelector() {

    /**
     * Public, so code holding the selector can reach the overview presenter.
     */
    val fullWidthPresenter = FullWidthDetailsOverviewRowPresenter(descriptionPresenter, logoPresenter)
    private val listRowPresenter = ListRowPresenter()

    override fun getPresenter(item: Any?): Presenter = if (item is DetailsOverviewRow) fullWidthPresenter else listRowPresenter

    /**
     * Lists both presenters so the adapter knows every one it may get.
     */
    override fun getPresenters() = arrayOf<Presenter>(fullWidthPresenter, listRowPresenter)
}
