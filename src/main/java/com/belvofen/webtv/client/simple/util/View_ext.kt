package com.belvofen.webtv.client.simple.util

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Runs onNext, with the view as receiver, for each item of the source while the view is attached
 * to a window; each attach subscribes again.
 */
fun <T, V : View> V.bind(source: Observable<T>, onNext: V.(T) -> Unit) {
    val listener = object : View.OnAttachStateChangeListener {
        private var disposable: Disposable? = null

        override fun onViewAttachedToWindow(v: View) {
            disposable?.dispose()
            disposable = source.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onNext(it) }, Throwable::printStackTrace)
        }

        override fun onViewDetachedFromWindow(v: View) {
            disposable?.dispose()
            disposable = null
        }
    }
    addOnAttachStateChangeListener(listener)
    if (isAttachedToWindow) listener.onViewAttachedToWindow(this)
}

fun View.postRequestFocus(delay: Long = 0) {
    postDelayed({ requestFocus() }, delay)
}

fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

fun Activity.hideKeyboard() = (currentFocus ?: window.decorView).hideKeyboard()

/** Calls action with the text after every change, and at once unless skipCurrent is true. */
fun TextView.onTextChanged(skipCurrent: Boolean = false, action: (CharSequence) -> Unit) {
    if (!skipCurrent) action(text)
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable) = action(s)
    })
}

/** Voucher and activation codes: capital letters, digits and dashes, typed in capitals. */
fun EditText.useVoucher() {
    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
    filters = arrayOf(InputFilter.AllCaps())
}

private fun RecyclerView.canScroll(direction: Int) =
    if (layoutManager?.canScrollHorizontally() == true) canScrollHorizontally(direction) else canScrollVertically(direction)

private fun RecyclerView.onScrolledTo(direction: Int, action: () -> Unit) =
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if ((dx != 0 || dy != 0) && !canScroll(direction)) action()
        }
    })

/** Calls action each time a scroll reaches the end of the list. */
fun RecyclerView.onScrollToEnd(action: () -> Unit) = onScrolledTo(1, action)

/** Calls action each time a scroll reaches the start of the list. */
fun RecyclerView.onScrollToStart(action: () -> Unit) = onScrolledTo(-1, action)

/** Scrolls to the item and focuses it once it is laid out. */
fun RecyclerView.requestFocusOnItem(position: Int) {
    scrollToPosition(position)
    post { findViewHolderForAdapterPosition(position)?.itemView?.requestFocus() }
}

/** The badge of an age rating such as "PG-13"; null for a rating without one. */
fun String.getImageDrawable(context: Context?): Drawable? {
    val id = when (uppercase()) {
        "G" -> R.drawable.ic_mpaa_g
        "PG" -> R.drawable.ic_mpaa_pg
        "PG-13" -> R.drawable.ic_mpaa_pg13
        "R" -> R.drawable.ic_mpaa_r
        "NC-17" -> R.drawable.ic_mpaa_nc17
        else -> return null
    }
    return context?.getDrawableCompat(id)
}
