/*
 * Extension helpers for Android views: they bind RxJava streams to a view's window attachment,
 * load images through Glide, run view animations and answer a few layout and visibility questions.
 * All bind overloads end in a four-callback version that keeps one attach-state listener per view
 * in a view tag. That listener subscribes while the view is attached and disposes on detach, so
 * binding again replaces the earlier subscription. The image loaders clear an earlier request
 * where they can, and show placeholder or error art without Glide when the URL is null or blank.
 */
package com.belvofen.webtv.client.modern.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AnimRes
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.leanback.media.PlaybackBaseControlGlue
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView
import com.belvofen.webtv.client.simple.util.getDrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Errors default to a printed stack trace, and completion is ignored.
 */
fun <T, V : View> V.bind(observable: Observable<T>, onNext: (V, T) -> Unit) {
    bind(observable, onNext, { _, throwable: Throwable -> throwable.printStackTrace() });
}

fun <T, V : View> V.bind(
    observable: Observable<T>,
    onNext: (V, T) -> Unit,
    onError: (V, Throwable) -> Unit
) {
    bind(observable, onNext, onError, { })
}

@SuppressLint("CheckResult")
fun <T, V : View> V.bind(
    observable: Observable<T>,
    onNext: (V, T) -> Unit,
    onError: (V, Throwable) -> Unit,
    onComplete: (V) -> Unit
) {
    // The previous listener, if any, is detached by hand to dispose its subscription, then
    // removed, so only one Observable binding per view stays live.
    val tag = getTag(R.id.tag_listener)
    val existingListener = if (tag is View.OnAttachStateChangeListener) tag else null
    existingListener?.let {
        it.onViewDetachedFromWindow(this)
        removeOnAttachStateChangeListener(it)
    }
    val newListener = object : View.OnAttachStateChangeListener {
        // Holds the live subscription while the view is attached and is null while it is detached.
        private var disposable: Disposable? = null

        override fun onViewDetachedFromWindow(v: View) {
            disposable?.dispose()
            disposable = null
        }

        override fun onViewAttachedToWindow(v: View) {
            // Disposing first means two attach callbacks in a row never leave two subscriptions
            // running.
            disposable?.dispose()
            // Each attach makes a fresh subscription delivered on the main thread, so a cold
            // source starts again after every reattach.
            disposable =
                observable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onNext(this@bind, it) }, { onError(this@bind, it) }, { onComplete(this@bind) })
        }
    }
    setTag(R.id.tag_listener, newListener)
    addOnAttachStateChangeListener(newListener)
    // The listener only reports later changes, so the current state is applied here; when
    // detached, this call does nothing because the disposable is still null.
    if (ViewCompat.isAttachedToWindow(this)) {
        newListener.onViewAttachedToWindow(this)
    } else {
        newListener.onViewDetachedFromWindow(this)
    }
}

fun <T, V : View> V.bind(flowable: Flowable<T>, onNext: (V, T) -> Unit) {
    bind(flowable, onNext, { _, throwable: Throwable -> throwable.printStackTrace() })
}

fun <T, V : View> V.bind(flowable: Flowable<T>, onNext: (V, T) -> Unit, onError: (V, Throwable) -> Unit) {
    bind(flowable, onNext, onError, { })
}

@SuppressLint("CheckResult")
fun <T, V : View> V.bind(
    flowable: Flowable<T>,
    onNext: (V, T) -> Unit,
    onError: (V, Throwable) -> Unit,
    onComplete: (V) -> Unit
) {
    // Same scheme as the Observable version, but the tag key is R.id.action_container, so a
    // Flowable binding and an Observable binding on one view do not replace each other.
    val tag = getTag(R.id.action_container)
    val existingListener = if (tag is View.OnAttachStateChangeListener) tag else null
    existingListener?.let {
        it.onViewDetachedFromWindow(this)
        removeOnAttachStateChangeListener(it)
    }
    val newListener = object : View.OnAttachStateChangeListener {
        private var disposable: Disposable? = null

        override fun onViewDetachedFromWindow(v: View) {
            disposable?.dispose()
            disposable = null
        }

        override fun onViewAttachedToWindow(v: View) {
            disposable?.dispose()
            disposable =
                flowable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onNext(this@bind, it) }, { onError(this@bind, it) }, { onComplete(this@bind) })
        }
    }
    setTag(R.id.action_container, newListener)
    addOnAttachStateChangeListener(newListener)
    if (ViewCompat.isAttachedToWindow(this)) {
        newListener.onViewAttachedToWindow(this)
    } else {
        newListener.onViewDetachedFromWindow(this)
    }
}

fun PlaybackBaseControlGlue<*>.setArtUrl(
    url: String?,
    @DrawableRes placeholder: Int,
    @DrawableRes error: Int = placeholder
) {
    val target = PlayerGlueTarget(this)
    val requestManager = Glide.with(context)
    requestManager.clear(target)
    // A null or blank URL sets the placeholder art directly and starts no request.
    if (url.isNullOrBlank()) {
        setArt(context.getDrawableCompat(placeholder))
    } else {
        requestManager
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .into(target)
    }
}

fun ImageView.loadUrl(
    url: String?,
    @DrawableRes placeholder: Int = 0,
    placeholderDrawable: Drawable? = null,
    @DrawableRes error: Int = placeholder,
    errorDrawable: Drawable? = placeholderDrawable,
    onLoadCompleteListener: (Throwable?) -> Unit = { }
) {
    val requestManager = Glide.with(this)
    // Cancels any load still running for this view, so an older URL cannot overwrite the new
    // image.
    requestManager.clear(this)
    if (url.isNullOrBlank()) {
        // For a null or blank URL, only the error resource id is used, which defaults to
        // placeholder, and the drawable arguments are ignored. onLoadCompleteListener is not
        // called on this path.
        setImageResource(error)
    } else {
        val request = requestManager
                .load(url)
                .override(Target.SIZE_ORIGINAL)
        // A resource id of 0 counts as unset, so an id wins over a drawable. For example,
        // placeholder = 0 with a drawable uses the drawable.
        if (placeholder != 0) {
            request.placeholder(placeholder)
        } else if (placeholderDrawable != null) {
            request.placeholder(placeholderDrawable)
        }
        if (error != 0) {
            request.error(error)
        } else if (errorDrawable != null) {
            request.error(errorDrawable)
        }
        request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide still put the error image on the view after the
                // callback receives the exception.
                onLoadCompleteListener(e)
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // A null argument tells the caller the load succeeded.
                onLoadCompleteListener(null)
                return false
            }
        }).into(this)
    }
}

fun GlowCardView.loadUrl(
    url: String?,
    @DrawableRes placeholder: Int = 0,
    placeholderDrawable: Drawable? = null,
    @DrawableRes error: Int = placeholder,
    errorDrawable: Drawable? = placeholderDrawable,
    onLoadCompleteListener: (Throwable?) -> Unit = { }
) {
    // Forwards every argument to the card's inner image view.
    imageView.loadUrl(url, placeholder, placeholderDrawable, error, errorDrawable, onLoadCompleteListener)
}

fun Target<Drawable>.setImageUrl(
    context: Context,
    url: String?,
    @DrawableRes placeholder: Int,
    @DrawableRes error: Int = placeholder
) {
    // Both drawables are resolved up front; the !! below throws if either lookup returned null.
    val placeholderDrawable = context.getDrawableCompat(placeholder)
    val errorDrawable = context.getDrawableCompat(error)
    val requestManager = Glide.with(context)
    if (url.isNullOrBlank()) {
        // A blank URL skips Glide and hands the error drawable straight to the target as a
        // failure.
        onLoadFailed(errorDrawable)
    } else {
        requestManager
            .load(url)
            .placeholder(placeholderDrawable!!)
            .error(errorDrawable!!)
            .into(this)
    }
}

fun <V : View> V.startAnimation(
    @AnimRes animResId: Int,
    onAnimationEnd: (V) -> Unit = { }
) {
    // Any running animation is cancelled before the new one starts.
    clearAnimation()
    val animation = AnimationUtils.loadAnimation(context, animResId)
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            // The callback receives the view, not the Animation.
            onAnimationEnd.invoke(this@startAnimation)
        }

        override fun onAnimationStart(animation: Animation?) {
        }
    })
    startAnimation(animation)
}

inline fun <reified P : ViewGroup.LayoutParams> View.changeLayoutParams(action: P.() -> Unit) {
    with(layoutParams) {
        // The reified cast is checked, so params of another type, or null params, throw here.
        action(this as P)
        // Assigning the params back is what makes the view apply the change and lay itself out
        // again.
        layoutParams = this
    }
}

val TextView.isTextFits: Boolean
    get() {
        // Fits only when the total height of the lines is strictly less than the view height. For
        // example, 3 lines of 20px is 60, and 60 < 64 is true.
        return lineHeight * lineCount < height
    }

val View.isVisibleToUser: Boolean
    get() {
        // isShown is false when the view or any ancestor is not visible, or the view is not
        // attached.
        if (!isShown) {
            return false
        }
        val actualPosition = Rect()
        val hasVisibleRect = getGlobalVisibleRect(actualPosition)
        // The screen bounds come from the system display metrics. For example, 1920x1080 gives
        // Rect(0, 0, 1920, 1080), and the view counts only if its global rectangle overlaps it.
        val screen = Rect(0, 0, Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
        return hasVisibleRect && Rect.intersects(actualPosition, screen)
    }
