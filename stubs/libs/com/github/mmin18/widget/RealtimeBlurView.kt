// Stand-in for com.github.mmin18:realtimeblurview, which no registry here serves: a plain View (no blur is drawn).
package com.github.mmin18.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class RealtimeBlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs)
