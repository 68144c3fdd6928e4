package com.belvofen.webtv.client.ellas.util

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator

/**
 * Runs the action on this view after the delay.
 */
fun <T : View> T.postDelayed(timeoutMillis: Long, action: (T) -> Unit): Boolean = postDelayed({ action(this) }, timeoutMillis)

/**
 * Scrolls this view from the top to target over duration, repeating without end in the given
 * ValueAnimator repeat mode.
 */
fun View.scrollYAnimator(target: Int, duration: Long, repeatMode: Int): ObjectAnimator =
    ObjectAnimator.ofInt(this, "scrollY", 0, target).also {
        it.duration = duration
        it.repeatMode = repeatMode
        it.repeatCount = ValueAnimator.INFINITE
    }

fun View.detachFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/** Percentages are shares of the screen width/height. */
private fun percentX(percent: Float) = Resources.getSystem().displayMetrics.widthPixels * percent
private fun percentY(percent: Float) = Resources.getSystem().displayMetrics.heightPixels * percent

fun View.setTranslationXPercent(percent: Float) {
    translationX = percentX(percent)
}

fun View.setTranslationYPercent(percent: Float) {
    translationY = percentY(percent)
}

fun ViewPropertyAnimator.translationXPercent(percent: Float): ViewPropertyAnimator = translationX(percentX(percent))

fun ViewPropertyAnimator.translationYPercent(percent: Float): ViewPropertyAnimator = translationY(percentY(percent))
