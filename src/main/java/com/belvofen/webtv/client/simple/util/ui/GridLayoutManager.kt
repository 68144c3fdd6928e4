package com.belvofen.webtv.client.simple.util.ui

import android.content.Context
import android.view.View

/** A grid that can tell in which column an item view sits. */
open class GridLayoutManager(context: Context, spanCount: Int) :
    androidx.recyclerview.widget.GridLayoutManager(context, spanCount) {

    fun getColumn(view: View): Int = getPosition(view) % spanCount
}
