/*
 * Extension helpers for hashing, Java serialization, package and back-stack checks, Rx streams,
 * error classification, date arithmetic and regex escaping. The error helpers build on each other:
 * find searches a throwable, its CompositeException members and its cause chain, and
 * isCertificateNotValidError and findMessage rely on that search. getErrorCode and findMessage
 * both check ApiException.get first. For an ExoPlaybackException they each pick the underlying
 * exception by its type before reading codes or choosing messages.
 */
package com.belvofen.webtv.client.repository.util

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.FragmentManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.interceptor.GeoblockInterceptor
import com.belvofen.webtv.client.simple.util.ifNullOrBlank
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.upstream.HttpDataSource
import io.reactivex.Observable
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers
import io.sentry.instrumentation.file.SentryFileInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInput
import java.io.ObjectInputStream
import java.io.ObjectOutput
import java.io.ObjectOutputStream
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils
import org.apache.commons.io.IOUtils
import org.json.JSONObject

/**
 * MD5 of the bytes, as 32 lowercase hex characters.
 */
val ByteArray.md5: String
    get() = String(Hex.encodeHex(DigestUtils.md5(this)))

/**
 * DigestUtils hashes the string's UTF-8 bytes, so equal text gives equal hashes on any device.
 */
val String.md5: String
    get() = String(Hex.encodeHex(DigestUtils.md5(this)))

@get:Throws(IOException::class)
val File.md5: String
    get() = SentryFileInputStream.Factory.create(FileInputStream(this), this).use { it.md5 }

@get:Throws(IOException::class)
val InputStream.md5: String
    get() = String(Hex.encodeHex(DigestUtils.md5(IOUtils.toByteArray(this))))

fun PackageManager.isPackageInstalled(packageName: String): Boolean {
    return try {
        // Only the lookup matters; NameNotFoundException is the signal that the package is absent.
        getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

fun <T> Iterable<T>.containsAny(iterable: Iterable<T>): Boolean {
    // Returns true at the first element of the argument found in this iterable; an empty argument
    // gives false.
    iterable.forEach { if (contains(it)) return true }
    return false
}

fun FragmentManager.supportPopBackStackImmediate(): Boolean {
    // With saved state on API 25 or lower nothing is popped and the result is false. Above that,
    // saved state gives true without popping. Otherwise the result is true only when the pop found
    // nothing to pop.
    if (isStateSaved && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) return false
    return isStateSaved || !popBackStackImmediate()
}

@Throws(IOException::class)
fun Any.toBytes(): ByteArray {
    val byteArrayOutputStream = ByteArrayOutputStream()
    try {
        val out: ObjectOutput = ObjectOutputStream(byteArrayOutputStream)
        out.writeObject(this)
        out.flush()
        // The flush must come before toByteArray, or data still buffered in the object stream
        // would be missing from the result.
        return byteArrayOutputStream.toByteArray()
    } finally {
        try {
            byteArrayOutputStream.close()
        } catch (ex: IOException) {
            // ignore close exception
        }
    }
}

@Throws(IOException::class, ClassNotFoundException::class)
fun ByteArray.toObject(): Any {
    val byteArrayInputStream = ByteArrayInputStream(this)
    var ins: ObjectInput? = null
    try {
        // The constructor reads the stream header. If it throws, ins stays null and the finally
        // block skips close.
        ins = ObjectInputStream(byteArrayInputStream)
        return ins.readObject()
    } finally {
        try {
            ins?.close()
        } catch (ex: IOException) {
            // ignore close exception
        }
    }
}

/**
 * Any parse failure, including text that is valid JSON but not an object, gives null.
 */
fun String.toJSONOblect(): JSONObject? {
    return try {
        JSONObject(this)
    } catch (e: Throwable) {
        null
    }
}

// The first item is emitted right away, later ones are debounced by the timeout.
fun <T> Observable<T>.debounceNoDelay(timeout: Long, timeUnit: TimeUnit): Observable<T> {
    // defer gives each subscriber its own emitDirect flag, so one subscriber's first item can't
    // delay another's.
    return Observable.defer<T> {
    var emitDirect = true
    // The first item's debouncer is empty and completes at once, so that item is emitted
    // immediately; the flag never resets. Example with timeout 300 ms: items at 0, 100 and 200 ms
    // give 0 at once, drop 100, and give 200 at 500 ms.
    debounce {
        if (emitDirect) {
            Observable.empty()
        } else {
            Observable.timer(timeout, timeUnit)
        }.also { emitDirect = false }
    }
    }
}

// Looks for an exception of the given class in this one, in composite parts and in the causes.
@Suppress("UNCHECKED_CAST")
fun <T : Throwable> Throwable.find(clazz: Class<T>): T? {
    // Depth-first: this throwable, then each composite member in order, then the cause. The first
    // match wins.
    if (clazz.isAssignableFrom(javaClass)) return this as T
    if (this is CompositeException) {
        exceptions.forEach { exception -> exception.find(clazz)?.let { return it } }
    }
    return cause?.find(clazz)
}

fun Throwable.isCertificateNotValidError(): Boolean {
    return find(CertificateNotYetValidException::class.java) != null
                || find(CertificateExpiredException::class.java) != null
}

fun ExoPlaybackException.isRecoverable(): Boolean {
    // The code checked is the exception behind the player error, not the wrapper.
    val e: Exception = when (type) {
        ExoPlaybackException.TYPE_SOURCE -> sourceException
        ExoPlaybackException.TYPE_UNEXPECTED -> unexpectedException
        ExoPlaybackException.TYPE_RENDERER -> rendererException
        else -> this
    }
    // Only an HTTP 403 whose first X-Deny-Reason header value is cached_negative counts as
    // unrecoverable.
    return !(e is HttpDataSource.InvalidResponseCodeException && e.responseCode == 403 && e.headerFields["X-Deny-Reason"]?.firstOrNull() == "cached_negative")
}

fun Throwable.getErrorCode(): Int {
    // A code from ApiException.get takes precedence over every other source.
    when (val e = ApiException.get(this)) {
        null -> {/* no op */ }
        else -> return e.code
    }
    when (this) {
        is CompositeException -> this.exceptions.forEach {
            val code = it.getErrorCode()
            if (code >= 0) return code
        }
        is ExoPlaybackException -> return when (val e = when (type) {
            ExoPlaybackException.TYPE_SOURCE -> sourceException
            ExoPlaybackException.TYPE_UNEXPECTED -> unexpectedException
            ExoPlaybackException.TYPE_RENDERER -> rendererException
            else -> this
        }) {
            is HttpDataSource.InvalidResponseCodeException -> e.responseCode
                else -> this.type
        }
    }
    // -1 means no code was found; this method does not follow cause itself.
    return -1
}

fun Throwable.findMessage(context: Context?): String {
    // With no context no strings can be loaded, so the result is empty.
    context ?: return ""
    when (val e = ApiException.get(this)) {
        is ApiException -> {
            // Geoblock codes always get the fixed localized text, even when the server sent a
            // message.
            if (GeoblockInterceptor.errorCodes.contains(e.code)) {
                return context.getString(R.string.geoblocking_error)
            } else {
                val message = e.message
                if (!message.isNullOrBlank()) return message
            }
        }
    }
    ApiException.get(this)?.message?.let { if (it.isNotBlank()) return it }

    // Certificate date errors anywhere in the chain map to one message.
    find(CertificateExpiredException::class.java)?.let {
        return context.getString(R.string.error_message_certificate_error)
    }
    find(CertificateNotYetValidException::class.java)?.let {
        return context.getString(R.string.error_message_certificate_error)
    }

    when (this) {
        is CompositeException -> {
            // toSet removes duplicate member messages in order, so two parts both saying "Timeout"
            // give just "Timeout".
            val result = this.exceptions.map { it.findMessage(context) }.toSet().joinToString("\n").trim()
            if (result.isNotBlank()) return result
        }
        is ExoPlaybackException -> return when (val e = when (type) {
            ExoPlaybackException.TYPE_SOURCE -> sourceException
            ExoPlaybackException.TYPE_UNEXPECTED -> unexpectedException
            ExoPlaybackException.TYPE_RENDERER -> rendererException
            else -> this
        }) {
            is HttpDataSource.InvalidResponseCodeException
            -> if (e.responseCode == 403) context.getString(R.string.limits_exceeded_or_content_unavailable)
            else context.getString(R.string.invalid_response_code_exception, e.responseCode)
            is HttpDataSource.InvalidContentTypeException -> context.getString(R.string.invalid_content_type_exception, e.contentType)
            is HttpDataSource.HttpDataSourceException -> context.getString(R.string.content_is_not_available)
            else -> ifNullOrBlank(message, context.getString(R.string.media_player_error, this.type))
        }
    }

    // When a cause exists its message wins, so this throwable's own message is used only at the
    // end of the chain.
    cause?.let { return it.findMessage(context) }

    message?.let { if (it.isNotBlank()) return it }

    // Reached when there is no cause and the message is null or blank.
    return context.getString(R.string.error_message_common)
}

fun Date.add(calendarField: Int, value: Int): Date {
    // Uses the default time zone. Overflow carries into larger fields, and a month add clamps the
    // day: January 31 plus 1 MONTH gives the last day of February.
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = time
    calendar.add(calendarField, value)
    return Date(calendar.timeInMillis)
}

fun Date.toCalendar(): Calendar {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = time
    return calendar
}

private val REGEX_SPECIAL_CHARACTERS = arrayOf(
    /* Array with plain text characters; the backslash goes first so that added escapes are not escaped again*/
    "\\", /* Backslash*/
    "<", /* Left angle bracket*/
    "(", /* Left bracket*/
    "[", /* Left square bracket*/
    "{", /* Left curly brace*/
    "^", /* Circumflex*/
    "-", /* Dash*/
    "=", /* Equals sign*/
    "$", /* Dollar sign*/
    "!", /* Exclamation point*/
    "|", /* Pipe symbol*/
    "]", /* Right square bracket*/
    "}", /* Right curly brace*/
    ")", /* Right bracket*/
    "?", /* Question mark*/
    "*", /* Asterisk*/
    "+", /* Plus sign*/
    ".", /* Period*/
    ">" /* Right angle bracket*/
)

/**
 * Each character gets a backslash in front: "1+1" becomes "1\+1". Backslash is handled first so it
 * doesn't double the escapes added later.
 */
fun String.escapeRegex(): String {
    var result = this
    REGEX_SPECIAL_CHARACTERS.forEach {
        result = result.replace(it, "\\$it")
    }

    return result
}

fun SharedPreferences.getStringObservable(key: String, defValue: String): Observable<String> {
    // Emits the current value on subscribe, then again on each change to this key; a null read
    // falls back to defValue.
    return Observable.create<String> { emitter ->
        emitter.onNext(getString(key, defValue) ?: defValue)
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, preference -> if (preference == key) emitter.onNext(getString(key, defValue) ?: defValue) }
        registerOnSharedPreferenceChangeListener(listener)
        // Disposing the subscription unregisters the listener.
        emitter.setCancellable { unregisterOnSharedPreferenceChangeListener(listener) }
    }.subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
}
