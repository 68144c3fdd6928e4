/*
 * Function object that returns true when a paged list of dates has any entries.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.paging.PagedList
import java.util.Date

internal object NonEmptyDateListCheck : (PagedList<Date>) -> Boolean {

    override fun invoke(dates: PagedList<Date>): Boolean {
        return dates.isNotEmpty()
    }
}
