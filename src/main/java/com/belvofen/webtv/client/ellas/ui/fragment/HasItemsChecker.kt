/*
 * Predicate that reports whether a paged list of dates has any items.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.paging.PagedList
import java.util.Date

internal object HasItemsChecker : (PagedList<Date>) -> Boolean {
    override fun invoke(it: PagedList<Date>) = it.isNotEmpty()
}
