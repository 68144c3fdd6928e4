/*
 * Keeps the signed-in user's access and refresh tokens in the "TokenManager" shared preferences
 * and announces changes to them. set writes or clears the stored pair and, only when it differs
 * from the stored one, posts Listener callbacks to the main thread. isAdded and
 * isLoggedInObservable expose those callbacks as RxJava streams. get reads preferences again on
 * each call, and Account is Parcelable so it can be handed between components.
 */
package com.belvofen.webtv.client.repository.account

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.CopyOnWriteArraySet

data class Account(val token: String, val refreshToken: String) : Parcelable {

    companion object {

        @JvmField val CREATOR = Creator()

        /**
         * Shared process-wide; the copy-on-write set lets callbacks iterate on the main thread
         * while subscribers add or remove listeners from other threads.
         */
        private val listeners = CopyOnWriteArraySet<Listener>()
        private val handler = Handler(Looper.getMainLooper())

        /**
         * Emits the current presence first, then true or false on later add and remove events.
         * onChanged is not overridden, so swapping accounts emits nothing, and
         * distinctUntilChanged drops repeats.
         */
        fun isAdded(context: Context): Observable<Boolean> {
            return Observable.create<Boolean> { emitter ->
                emitter.onNext(get(context) != null)

                val listener = object : Listener {
                    override fun onAdded(account: Account) {
                        emitter.onNext(true)
                    }

                    override fun onRemoved(account: Account) {
                        emitter.onNext(false)
                    }
                }
                addOnChangeListener(listener)
                emitter.setCancellable { removeOnChangeListener(listener) }
            }.distinctUntilChanged()
        }

        /**
         * Returns null unless both authToken and refreshToken are stored. A missing tokenType
         * defaults to empty, and trim then strips the leading space, so token "abc" with no type
         * yields "abc".
         */
        fun get(context: Context): Account? {
            val preferences: SharedPreferences = context.getSharedPreferences("TokenManager", 0)
            val token = preferences.getString("authToken", null) ?: return null
            val tokenType = preferences.getString("tokenType", "")
            val refreshToken = preferences.getString("refreshToken", null) ?: return null
            return Account("$tokenType $token".trim(), refreshToken)
        }

        fun set(context: Context, account: Account?) {
            val oldAccount = get(context)

            // Data-class equality compares token and refreshToken, so setting the same pair again
            // writes nothing and notifies no one.
            if (oldAccount == account) {
                return
            }

            val preferences: SharedPreferences = context.getSharedPreferences("TokenManager", 0)
            if (account == null) {
                preferences.edit()
                        .remove("authToken")
                        .remove("tokenType")
                        .remove("refreshToken")
                        .commit()
            } else {
                // The token is stored with whatever type prefix it carries, so tokenType is
                // removed; otherwise get() would prepend the old type to it a second time. commit
                // writes synchronously, so a following get() sees the new values.
                preferences.edit()
                        .putString("authToken", account.token)
                        .putString("refreshToken", account.refreshToken)
                        .remove("tokenType")
                        .commit()
            }

            // Listeners are notified on the main thread
            val runnable = when {
                account != null && oldAccount != null -> Runnable {
                    listeners.forEach { it.onChanged(oldAccount, account) }
                }
                account != null && oldAccount == null -> Runnable {
                    listeners.forEach { it.onAdded(account) }
                }
                account == null && oldAccount != null -> Runnable {
                    listeners.forEach { it.onRemoved(oldAccount) }
                }
                else -> null
            }
            // Posting to the main looper means listeners run on the main thread after set has
            // returned, not inside it.
            runnable?.also(handler::post)
        }

        fun addOnChangeListener(listener: Listener) {
            listeners.add(listener)
        }

        fun removeOnChangeListener(listener: Listener) {
            listeners.remove(listener)
        }

        fun isLoggedIn(context: Context): Boolean {
            // Checks only the refresh token key, whereas get also requires authToken.
            return context.getSharedPreferences("TokenManager", 0).contains("refreshToken")
        }

        /**
         * defer gives each subscriber its own subject and listener. The subject starts with the
         * current state and reads preferences again on each add or remove event.
         */
        fun isLoggedInObservable(context: Context): Observable<Boolean> {
            return Observable.defer {
                val subject = BehaviorSubject.createDefault(isLoggedIn(context))

                val callback = object : Listener {
                    override fun onAdded(account: Account) {
                        subject.onNext(isLoggedIn(context))
                    }

                    override fun onRemoved(account: Account) {
                        subject.onNext(isLoggedIn(context))
                    }
                }

                addOnChangeListener(callback)

                // The listener is unregistered only when the downstream subscription is disposed.
                subject.doOnDispose { removeOnChangeListener(callback) }
            }
        }

    }

    /**
     * Joins the type and access token with a space, so type "Bearer" and token "x" give "Bearer
     * x".
     */
    constructor(token: AuthToken) : this("${token.tokenType} ${token.accessToken}", token.refreshToken)

    /**
     * AuthInterceptor sends this trimmed token string as the Authorization header value.
     */
    override fun toString(): String = token.trim()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(refreshToken)
    }

    interface Listener {
        fun onAdded(account: Account)
        fun onChanged(oldAccount: Account, newAccount: Account) {}
        fun onRemoved(account: Account)
    }

    class Creator : Parcelable.Creator<Account> {

        override fun createFromParcel(source: Parcel): Account {
            // Reads the fields in the order writeToParcel wrote them; !! throws if either string
            // comes back null.
            return Account(source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }

    }

}
