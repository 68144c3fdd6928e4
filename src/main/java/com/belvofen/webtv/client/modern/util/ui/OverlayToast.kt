/*
 * Shows a small message overlay, optionally with a progress bar, in a corner of an Activity's
 * content frame, and fades it in and out. Each setter stores its value and, if the view already
 * exists, applies it to that view at once, while show reads the stored values when it inflates the
 * view. The view field is the shared state: show sets it and only the end of the fade-out started
 * by hide clears it.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.animation.Animator
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.Convert

class OverlayToast {
    private var message: CharSequence? = null
    private var messageResId: Int? = null
    private var isProgressVisible = false
    private var gravity = Gravity.BOTTOM or Gravity.END
    private var margin = Convert.toPx(16f)
    /**
     * Non-null from show until the fade-out in hide finishes, including while it is fading out.
     */
    internal var view: View? = null
        private set

    val isShown: Boolean
        get() = view?.parent != null

    fun setGravity(gravity: Int) = apply {
        this.gravity = gravity

        view?.layoutParams = createLayoutParams()
    }

    fun setMargin(margin: Int) = apply {
        this.margin = margin

        view?.layoutParams = createLayoutParams()
    }

    fun setMarginDp(margin: Float) = setMargin(Convert.toPx(margin))

    fun setMessage(message: CharSequence?) = apply {
        this.message = message
        // Cleared so that show, which prefers message over messageResId, uses whichever text was
        // set last.
        this.messageResId = null

        view?.findViewById<TextView>(R.id.message)?.let {
            it.text = message
        }
    }

    fun setMessage(messageResId: Int) = apply {
        this.message = null
        this.messageResId = messageResId

        view?.findViewById<TextView>(R.id.message)?.setText(messageResId)
    }

    fun setIsProgressVisible(isVisible: Boolean) = apply {
        isProgressVisible = isVisible

        view?.findViewById<ProgressBar>(R.id.progress)?.let {
            it.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    fun show(activity: Activity) {
        // Checking view as well blocks a second show while a hide fade-out is still running.
        if (isShown || view != null) return

        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Inflated against content so its layout attributes resolve, but not attached; it is added
        // below with its own params and starts transparent for the fade-in.
        view = LayoutInflater.from(activity).inflate(R.layout.view_overlay_toast, content, false).apply {
            alpha = 0f
        }
        view?.findViewById<TextView>(R.id.message)?.let {
            it.text = message ?: messageResId?.let(activity::getText)
        }

        view?.findViewById<ProgressBar>(R.id.progress)?.let {
            it.visibility = if (isProgressVisible) View.VISIBLE else View.GONE
        }
        content.addView(view, createLayoutParams())

        view?.animate()?.alpha(1f)?.start()
    }

    /**
     * Uses one margin on all four sides, defaulting to 16 dp converted to pixels.
     */
    private fun createLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = this@OverlayToast.gravity
            setMargins(
                this@OverlayToast.margin,
                this@OverlayToast.margin,
                this@OverlayToast.margin,
                this@OverlayToast.margin
            )
        }
    }

    fun hide() {
        if (!isShown) return

        // The content frame is found through the view's Activity, so nothing happens if the
        // context is not an Activity.
        val activity = view?.context as? Activity ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content)

        view?.animate()?.alpha(0f)?.setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Removal waits for the fade to finish, so isShown stays true until then.
                content.removeView(view)
                view = null
            }
        })?.start()
    }
}
