package com.belvofen.webtv.client.simple.util.ui.view

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/** The drawable drawn at width x height, as a drawable of that intrinsic size. */
fun Drawable.convert(resources: Resources, width: Int, height: Int): Drawable =
    BitmapDrawable(resources, toBitmap(width, height))
