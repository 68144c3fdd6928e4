package com.belvofen.webtv.client.simple.util.ui

import android.content.Context
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialog

/** A spinner shown over the screen while something loads; back dismisses it. */
class ProgressDialog(context: Context) : AppCompatDialog(context) {
    init {
        setContentView(ProgressBar(context))
    }
}
