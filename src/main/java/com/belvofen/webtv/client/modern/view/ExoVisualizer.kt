package com.belvofen.webtv.client.modern.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ExoVisualizer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle)
