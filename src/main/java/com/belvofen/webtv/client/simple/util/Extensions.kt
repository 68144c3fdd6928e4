package com.belvofen.webtv.client.simple.util

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import com.google.android.exoplayer2.Format
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Subscribed while the LiveData has active observers; each item becomes its value.
 */
fun <T> Observable<T>.toLiveData(): LiveData<T> = object : LiveData<T>() {
    private var disposable: Disposable? = null

    override fun onActive() {
        disposable = subscribe(::postValue)
    }

    override fun onInactive() {
        disposable?.dispose()
    }
}

fun <T> Single<T>.toLiveData(): LiveData<T> = toObservable().toLiveData()

fun Context.toast(@StringRes text: Int, duration: Int = Toast.LENGTH_LONG) = Toast.makeText(this, text, duration).show()

fun Context.toast(text: CharSequence, duration: Int = Toast.LENGTH_LONG) = Toast.makeText(this, text, duration).show()

fun ifNullOrBlank(value: String?, default: String): String = if (value.isNullOrBlank()) default else value

fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

/** What a track is chosen and remembered by: its language, or its id when it has none. */
fun Format.getLanguageOrId(): String? = language ?: id
