/*
 * A leanback VerticalGridView under its own name, with the constructors that XML inflation uses.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.leanback.widget.VerticalGridView

class GridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : VerticalGridView(context, attrs, defStyle)
