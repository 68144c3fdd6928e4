package com.belvofen.webtv.client.future.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import java.lang.reflect.ParameterizedType

/**
 * Small helpers shared by the screens: LiveData operators, lookups and argument access.
 */
object FutureUtils {

    /** Passes a value on only when it differs from the last one passed. */
    fun <T> distinctUntilChanged(source: LiveData<T>): LiveData<T> = MediatorLiveData<T>().apply {
        var first = true
        addSource(source) { value ->
            if (first || value != this.value) {
                first = false
                this.value = value
            }
        }
    }

    /** Follows the LiveData the function gives for the latest value of the source. */
    fun <X, Y> switchMap(source: LiveData<X>, function: (X) -> LiveData<Y>?): LiveData<Y> = MediatorLiveData<Y>().apply {
        var current: LiveData<Y>? = null
        addSource(source) { value ->
            val next = function(value)
            if (next === current) return@addSource
            current?.let { removeSource(it) }
            current = next
            next?.let { addSource(it) { y -> this.value = y } }
        }
    }

    /** Passes on only the values that match. */
    fun <T> filter(source: LiveData<T>, predicate: (T) -> Boolean): LiveData<T> = MediatorLiveData<T>().apply {
        addSource(source) { if (predicate(it)) value = it }
    }

    fun getContext(model: AndroidViewModel): Context = model.getApplication()

    /** The label of a sign-in or sign-up method; an unknown method shows its server name. */
    @JvmStatic
    fun getTitle(method: AuthMethod, context: Context): CharSequence = when (method.name) {
        "QR_CODE" -> context.getText(R.string.qr_code)
        "PASSWORD" -> context.getText(R.string.password)
        "EMAIL_OTP" -> context.getText(R.string.email_code)
        "VOUCHER" -> context.getText(R.string.voucher)
        "EMAIL" -> context.getText(R.string.email)
        else -> method.name
    }

    @JvmStatic
    fun getIcon(method: AuthMethod, context: Context): Drawable? = AppCompatResources.getDrawable(
        context, if (method.name == "QR_CODE") R.drawable.ic_future_auth_qr else R.drawable.ic_future_auth_key
    )

    fun <T> indexOfFirstOrDefault(list: List<T>, default: Int, predicate: (T) -> Boolean): Int =
        list.indexOfFirst(predicate).takeIf { it >= 0 } ?: default

    /** The class given as the first type argument of the object's superclass. */
    fun getGenericType(any: Any): Class<*> =
        (any.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>

    inline fun <reified Args : NavArgs> Fragment.navArgsSafe(): NavArgsLazy<Args> = NavArgsLazy(Args::class) { arguments ?: Bundle() }
}

/** Like navArgs, for a fragment that may have no arguments at all. */
inline fun <reified Args : NavArgs> Fragment.navArgsSafe(): NavArgsLazy<Args> = NavArgsLazy(Args::class) { arguments ?: Bundle() }

/** The index of the first match, or the default when none matches. */
fun <T> List<T>.indexOfFirstOrDefault(default: Int, predicate: (T) -> Boolean): Int =
    FutureUtils.indexOfFirstOrDefault(this, default, predicate)

val AndroidViewModel.context: Context get() = getApplication()

@JvmName("contextOf")
fun AndroidViewModel.getContext(): Context = getApplication()

fun <X, Y> LiveData<X>.switchMap(function: (X) -> LiveData<Y>?): LiveData<Y> = FutureUtils.switchMap(this, function)

fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> = FutureUtils.distinctUntilChanged(this)

/** Whether the view is this group or lies inside it. */
fun ViewGroup.has(view: View?): Boolean {
    var current: Any? = view
    while (current != null && current !== this) current = (current as View).parent as? View
    return current === this
}

fun String.isEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
