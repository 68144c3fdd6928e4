/*
 * Exposes a SharedPreferences store as RxJava streams and adds an editor that also accepts
 * string-resource ids as keys. Each typed getter follows one pattern: Observable.defer builds, per
 * subscriber, a BehaviorSubject seeded with the value read at subscription time and a change
 * listener that pushes the re-read value when its key changes. Disposing the subscription
 * unregisters that listener, so every active subscription holds exactly one registered listener.
 * Resource-id overloads resolve the id through the context and delegate to the String overload.
 * Writes go through edit(), and subscribers only see them once commit or apply fires the store's
 * change callbacks.
 */
package com.belvofen.webtv.client.modern.util

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class RxSharedPreferences(
    private val context: Context,
    private val preferences: SharedPreferences
) {
    /**
     * Reads from the default preferences file that androidx PreferenceManager resolves for this
     * context.
     */
    constructor(
        context: Context
    ) : this(context, PreferenceManager.getDefaultSharedPreferences(context))

    /**
     * Opens the named preferences file with the given Context mode flags.
     */
    constructor(
        context: Context,
        name: String,
        mode: Int
    ) : this(context, context.getSharedPreferences(name, mode))

    fun contains(@StringRes key: Int): Observable<Boolean> = contains(context.getString(key))

    fun contains(key: String): Observable<Boolean> {
        // defer makes each subscriber get a fresh subject, current value and listener; building
        // them eagerly would share one stale seed value and one listener across all subscribers.
        return Observable.defer {
            // The seed makes a new subscriber receive the present state at once, before any change
            // happens.
            val subject = BehaviorSubject.createDefault(preferences.contains(key))

            // A null changedKey never equals key, so change notifications without a key are
            // ignored here.
            val listener = OnSharedPreferenceChangeListener { prefs: SharedPreferences, changedKey: String? ->
                if (changedKey == key) {
                    // Re-checking presence means removing the key emits false and putting it again
                    // emits true.
                    subject.onNext(prefs.contains(changedKey))
                }
            }
            // The listener stays strongly reachable through the doOnDispose closure below for as
            // long as the subscription lives.
            preferences.registerOnSharedPreferenceChangeListener(listener)

            // The subject never completes, so the stream runs until disposed; dispose is the only
            // place the listener is removed.
            subject.doOnDispose {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }

    fun getBoolean(@StringRes key: Int, defValue: Boolean = false): Observable<Boolean> =
        getBoolean(context.getString(key), defValue)

    fun getBoolean(key: String, defValue: Boolean = false): Observable<Boolean> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.getBoolean(key, defValue))

            val listener = OnSharedPreferenceChangeListener { prefs: SharedPreferences, changedKey: String? ->
                if (changedKey == key) {
                    // The value is read again from prefs, not taken from the event, so removing
                    // the key emits defValue, e.g. false by default.
                    subject.onNext(prefs.getBoolean(changedKey, defValue))
                }
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)

            subject.doOnDispose {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }

    fun getInt(@StringRes key: Int, defValue: Int = 0): Observable<Int> =
        getInt(context.getString(key), defValue)

    fun getInt(key: String, defValue: Int = 0): Observable<Int> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.getInt(key, defValue))

            val listener = OnSharedPreferenceChangeListener { prefs: SharedPreferences, changedKey: String? ->
                if (changedKey == key) {
                    // As with the other getters, a removed key falls back to defValue, 0 unless
                    // another default is given.
                    subject.onNext(prefs.getInt(changedKey, defValue))
                }
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)

            subject.doOnDispose {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }

    fun getAll(): Observable<Map<String, *>> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.all)

            // This listener has no key filter, so a change to any key, even one with a null key,
            // emits a new full snapshot of the store.
            val listener = OnSharedPreferenceChangeListener { prefs: SharedPreferences, _: String? ->
                subject.onNext(prefs.all)
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)

            subject.doOnDispose {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }

    fun getLong(@StringRes key: Int, defValue: Long = 0L): Observable<Long> =
        getLong(context.getString(key), defValue)

    fun getLong(key: String, defValue: Long = 0L): Observable<Long> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.getLong(key, defValue))

            val listener = OnSharedPreferenceChangeListener { prefs: SharedPreferences, changedKey: String? ->
                if (changedKey == key) {
                    // Removal emits defValue here as well, 0L by default.
                    subject.onNext(prefs.getLong(changedKey, defValue))
                }
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)

            subject.doOnDispose {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }

    fun getFloat(@StringRes key: Int, defValue: Float = 0f): Observable<Float> =
        getFloat(context.getString(key), defValue)

    fun getFloat(key: String, defValue: Float = 0f): Observable<Float> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.getFloat(key, defValue))

            val listener = OnSharedPreferenceChangeListener { prefs: SharedPreferences, changedKey: String? ->
                if (changedKey == key) {
                    // Removal emits defValue here as well, 0f by default.
                    subject.onNext(prefs.getFloat(changedKey, defValue))
                }
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)

            subject.doOnDispose {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }

    fun getStringSet(
        @StringRes key: Int,
        defValues: Set<String> = emptySet()
    ): Observable<Set<String>> =
        getStringSet(context.getString(key), defValues)

    fun getStringSet(key: String, defValues: Set<String> = emptySet()): Observable<Set<String>> {
        return Observable.defer {
            // The explicit type argument fixes the subject's element type as a non-null
            // Set<String>, which the ?: fallback below keeps intact.
            val subject = BehaviorSubject.createDefault<Set<String>>(preferences.getStringSet(key, defValues))

            val listener = OnSharedPreferenceChangeListener { prefs: SharedPreferences, changedKey: String? ->
                if (changedKey == key) {
                    // The ?: fallback keeps the stream non-null, so subscribers get defValues and
                    // never null.
                    subject.onNext(prefs.getStringSet(changedKey, defValues) ?: defValues)
                }
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)

            subject.doOnDispose {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }

    fun getString(@StringRes key: Int, defValue: String = ""): Observable<String> =
        getString(context.getString(key), defValue)

    fun getString(key: String, defValue: String = ""): Observable<String> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.getString(key, defValue))

            val listener = OnSharedPreferenceChangeListener { prefs: SharedPreferences, changedKey: String? ->
                if (changedKey == key) {
                    // A missing key or stored null becomes defValue, an empty string by default,
                    // so the stream never emits null.
                    subject.onNext(prefs.getString(changedKey, defValue) ?: defValue)
                }
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)

            subject.doOnDispose {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }

    /**
     * Each edit() call wraps one new underlying editor; puts on it pile up until commit or apply,
     * and nothing reaches subscribers before then.
     */
    fun edit(): Editor = object : Editor {
        private val editor: SharedPreferences.Editor = preferences.edit()

        override fun clear(): Editor {
            editor.clear()
            // Returning the wrapper rather than the underlying editor keeps chained calls able to
            // use the resource-id overloads.
            return this
        }

        // Resolves the id through the outer class's context, the same way the getters do, so reads
        // and writes with one id hit the same key.
        override fun putLong(@StringRes key: Int, value: Long): Editor =
            putLong(context.getString(key), value)

        override fun putLong(key: String, value: Long): Editor {
            editor.putLong(key, value)
            return this
        }

        override fun putInt(@StringRes key: Int, value: Int): Editor =
            putInt(context.getString(key), value)

        override fun putInt(key: String, value: Int): Editor {
            editor.putInt(key, value)
            return this
        }

        override fun remove(@StringRes key: Int): Editor = remove(context.getString(key))

        override fun remove(key: String): Editor {
            editor.remove(key)
            return this
        }

        override fun putBoolean(@StringRes key: Int, value: Boolean): Editor =
            putBoolean(context.getString(key), value)

        override fun putBoolean(key: String, value: Boolean): Editor {
            editor.putBoolean(key, value)
            return this
        }

        override fun putStringSet(@StringRes key: Int, values: Set<String>): Editor =
            putStringSet(context.getString(key), values)

        // A null values argument is passed straight to the platform editor, which treats it as
        // removing the key.
        override fun putStringSet(key: String, values: Set<String>?): Editor {
            editor.putStringSet(key, values)
            return this
        }

        override fun putFloat(@StringRes key: Int, value: Float): Editor =
            putFloat(context.getString(key), value)

        override fun putFloat(key: String, value: Float): Editor {
            editor.putFloat(key, value)
            return this
        }

        override fun putString(@StringRes key: Int, value: String): Editor =
            putString(context.getString(key), value)

        // A null value is passed straight through, which the platform editor treats as a removal.
        override fun putString(key: String, value: String?): Editor {
            editor.putString(key, value)
            return this
        }

        // commit writes synchronously and returns whether the write succeeded; apply below returns
        // nothing and persists in the background.
        override fun commit(): Boolean = editor.commit()

        override fun apply() {
            editor.apply()
        }
    }

    /**
     * Narrows every return type to this interface so chains like edit().putInt(id,
     * 1).putString(id2, "a") stay on the wrapper.
     */
    interface Editor : SharedPreferences.Editor {
        override fun clear(): Editor

        fun putLong(@StringRes key: Int, value: Long): Editor

        override fun putLong(key: String, value: Long): Editor

        fun putInt(@StringRes key: Int, value: Int): Editor

        override fun putInt(key: String, value: Int): Editor

        fun remove(@StringRes key: Int): Editor

        override fun remove(key: String): Editor

        fun putBoolean(@StringRes key: Int, value: Boolean): Editor

        override fun putBoolean(key: String, value: Boolean): Editor

        /**
         * The resource-id overloads take non-null values, unlike the String-key overloads, which
         * pass null on as a removal.
         */
        fun putStringSet(@StringRes key: Int, values: Set<String>): Editor

        override fun putStringSet(key: String, values: Set<String>?): Editor

        fun putFloat(@StringRes key: Int, value: Float): Editor

        override fun putFloat(key: String, value: Float): Editor

        fun putString(@StringRes key: Int, value: String): Editor

        override fun putString(key: String, value: String?): Editor
    }
}
