/*
 * Wraps an Android SharedPreferences store so that each read gives an RxJava Observable. The
 * Observable first emits the current value, then emits again each time the store reports a change
 * to that key. Each subscription builds its own BehaviorSubject and change listener inside defer,
 * registers the listener, and unregisters it when that subscription is disposed. Writes go through
 * an Editor that forwards to one platform editor and returns itself for chaining; they reach the
 * store only on commit or apply, which is what triggers the listeners of live reads. Overloads
 * taking a string resource id first turn it into a key string through the context.
 */
package com.belvofen.webtv.client.repository.util

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.preference.PreferenceManager
import androidx.annotation.StringRes
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class RxSharedPreferences(
    private val context: Context,
    val preferences: SharedPreferences
) {
    /**
     * Uses the process-wide default preferences file for this context.
     */
    constructor(context: Context) : this(context, PreferenceManager.getDefaultSharedPreferences(context))

    /**
     * Opens a named preferences file, passing name and mode straight to
     * Context.getSharedPreferences.
     */
    constructor(context: Context, name: String, mode: Int) : this(context, context.getSharedPreferences(name, mode))

    fun contains(@StringRes key: Int): Observable<Boolean> = contains(context.getString(key))

    /**
     * The defer matters: without it, one subject and one listener would be built when the
     * Observable is created and shared by every subscriber, and the first value would be read at
     * creation rather than at subscription.
     */
    fun contains(key: String): Observable<Boolean> = Observable.defer {
        val subject = BehaviorSubject.createDefault(preferences.contains(key))
        // Only an exact key match re-emits. Calling contains again means a remove on this key
        // emits false and a later put emits true.
        val listener =  OnSharedPreferenceChangeListener { prefs, k ->
            if (k == key) subject.onNext(prefs.contains(k))
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // The subject never completes, so the listener stays registered until the subscriber
        // disposes. A subscription that is never disposed keeps its listener on the store.
        subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    fun getBoolean(@StringRes key: Int, defValue: Boolean = false): Observable<Boolean> = getBoolean(context.getString(key), defValue)

    /**
     * Example with defValue false: a missing key emits false, then putBoolean(key, true).apply()
     * emits true, then remove(key).apply() emits false again.
     */
    fun getBoolean(key: String, defValue: Boolean = false): Observable<Boolean> = Observable.defer {
        val subject = BehaviorSubject.createDefault(preferences.getBoolean(key, defValue))
        val listener =  OnSharedPreferenceChangeListener { prefs, k ->
            if (k == key) subject.onNext(prefs.getBoolean(k, defValue))
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    fun getInt(@StringRes key: Int, defValue: Int = 0): Observable<Int> = getInt(context.getString(key), defValue)

    fun getInt(key: String, defValue: Int = 0): Observable<Int> = Observable.defer {
        val subject = BehaviorSubject.createDefault(preferences.getInt(key, defValue))
        val listener =  OnSharedPreferenceChangeListener { prefs, k ->
            if (k == key) subject.onNext(prefs.getInt(k, defValue))
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /**
     * The listener ignores which key changed, so every change emits a fresh snapshot of all
     * entries. A commit that changes three keys can therefore emit three maps.
     */
    fun getAll(): Observable<Map<String, *>> = Observable.defer {
        val subject = BehaviorSubject.createDefault(preferences.all)
        val listener =  OnSharedPreferenceChangeListener { prefs, _ ->
            subject.onNext(prefs.all)
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    fun getLong(@StringRes key: Int, defValue: Long = 0): Observable<Long> = getLong(context.getString(key), defValue)

    fun getLong(key: String, defValue: Long = 0): Observable<Long> = Observable.defer {
        val subject = BehaviorSubject.createDefault(preferences.getLong(key, defValue))
        val listener =  OnSharedPreferenceChangeListener { prefs, k ->
            if (k == key) subject.onNext(prefs.getLong(k, defValue))
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    fun getFloat(@StringRes key: Int, defValue: Float = 0f): Observable<Float> = getFloat(context.getString(key), defValue)

    fun getFloat(key: String, defValue: Float = 0f): Observable<Float> = Observable.defer {
        val subject = BehaviorSubject.createDefault(preferences.getFloat(key, defValue))
        val listener =  OnSharedPreferenceChangeListener { prefs, k ->
            if (k == key) subject.onNext(prefs.getFloat(k, defValue))
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    fun getStringSet(@StringRes key: Int, defValues: Set<String> = emptySet()): Observable<Set<String>> = getStringSet(context.getString(key), defValues)

    fun getStringSet(key: String, defValues: Set<String> = emptySet()): Observable<Set<String>> = Observable.defer {
        val subject = BehaviorSubject.createDefault(preferences.getStringSet(key, defValues))
        val listener =  OnSharedPreferenceChangeListener { prefs, k ->
            if (k == key) subject.onNext(prefs.getStringSet(k, defValues) ?: defValues)
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    fun getString(@StringRes key: Int, defValue: String = ""): Observable<String> = getString(context.getString(key), defValue)

    fun getString(key: String, defValue: String = ""): Observable<String> = Observable.defer {
        val subject = BehaviorSubject.createDefault(preferences.getString(key, defValue))
        val listener =  OnSharedPreferenceChangeListener { prefs, k ->
            if (k == key) subject.onNext(prefs.getString(k, defValue) ?: defValue)
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /**
     * Each call wraps a new platform editor, so changes batch only within one returned Editor.
     * Nothing is stored until commit or apply is called on it.
     */
    fun edit(): Editor = object : Editor {
        private val editor: SharedPreferences.Editor = preferences.edit()

        // This apply is Kotlin's scope function, not the apply() override below. It returns this
        // Editor, which is what lets calls chain.
        override fun clear(): Editor = apply { editor.clear() }

        override fun putLong(@StringRes key: Int, value: Long): Editor = putLong(context.getString(key), value)

        override fun putLong(key: String, value: Long): Editor = apply { editor.putLong(key, value) }

        override fun putInt(@StringRes key: Int, value: Int): Editor = putInt(context.getString(key), value)

        override fun putInt(key: String, value: Int): Editor = apply { editor.putInt(key, value) }

        override fun remove(@StringRes key: Int): Editor = remove(context.getString(key))

        override fun remove(key: String): Editor = apply { editor.remove(key) }

        override fun putBoolean(@StringRes key: Int, value: Boolean): Editor = putBoolean(context.getString(key), value)

        override fun putBoolean(key: String, value: Boolean): Editor = apply { editor.putBoolean(key, value) }

        override fun putStringSet(@StringRes key: Int, values: Set<String>): Editor = putStringSet(context.getString(key), values)

        // A null set is passed through to the platform editor unchanged. The Int overload accepts
        // only a non-null set.
        override fun putStringSet(key: String, values: Set<String>?): Editor = apply { editor.putStringSet(key, values) }

        override fun putFloat(@StringRes key: Int, value: Float): Editor = putFloat(context.getString(key), value)

        override fun putFloat(key: String, value: Float): Editor = apply { editor.putFloat(key, value) }

        override fun putString(@StringRes key: Int, value: String?): Editor = putString(context.getString(key), value)

        override fun putString(key: String, value: String?): Editor = apply { editor.putString(key, value) }

        // commit writes synchronously and returns the platform's success flag. The apply below
        // returns nothing and writes in the background.
        override fun commit(): Boolean = editor.commit()

        override fun apply() {
            editor.apply()
        }
    }

    interface Editor : SharedPreferences.Editor {
        override fun clear(): Editor
        override fun putLong(key: String, value: Long): Editor
        fun putLong(@StringRes key: Int, value: Long): Editor
        override fun putInt(key: String, value: Int): Editor
        fun putInt(@StringRes key: Int, value: Int): Editor
        override fun remove(key: String): Editor
        fun remove(@StringRes key: Int): Editor
        override fun putBoolean(key: String, value: Boolean): Editor
        fun putBoolean(@StringRes key: Int, value: Boolean): Editor
        override fun putStringSet(key: String, values: Set<String>?): Editor
        fun putStringSet(@StringRes key: Int, values: Set<String>): Editor
        override fun putFloat(key: String, value: Float): Editor
        fun putFloat(@StringRes key: Int, value: Float): Editor
        override fun putString(key: String, value: String?): Editor
        fun putString(@StringRes key: Int, value: String?): Editor
    }
}
