/*
 * Wraps a SharedPreferences store so that each read returns an Observable which first emits the
 * stored value and then emits again whenever that key changes. Each getter builds its own
 * BehaviorSubject for every subscription, seeded from the store. It registers a change listener
 * that pushes new values into the subject and unregisters that listener when the subscriber
 * disposes. The Int-keyed overloads turn a string resource id into a key name through the Context
 * and then call the String-keyed version. edit() returns a chainable Editor that forwards every
 * write to one underlying SharedPreferences.Editor, and nothing reaches the store until commit or
 * apply is called.
 */
package com.belvofen.webtv.client.simple.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The context is used only to resolve Int keys as string resources, and preferences is the store
 * that every read and write goes through.
 */
class RxSharedPreferences(private val context: Context, private val preferences: SharedPreferences) {

    /**
     * Redeclares the standard editor methods with Editor as the return type, so a chain such as
     * putInt(...).putBoolean(R.string.x, true) keeps access to the Int-keyed overloads.
     */
    interface Editor : SharedPreferences.Editor {
        override fun putStringSet(key: String, values: MutableSet<String>?): Editor
        override fun putFloat(key: String, value: Float): Editor
        override fun putLong(key: String, value: Long): Editor
        override fun putInt(key: String, value: Int): Editor
        override fun putBoolean(key: String, value: Boolean): Editor
        override fun putString(key: String, value: String?): Editor
        /**
         * Int keys are string resource ids, and the implementation resolves them to key names with
         * context.getString.
         */
        fun putLong(key: Int, value: Long): Editor
        fun putInt(key: Int, value: Int): Editor
        fun putStringSet(key: Int, values: MutableSet<String>): Editor
        fun putFloat(key: Int, value: Float): Editor
        fun putBoolean(key: Int, value: Boolean): Editor
        fun putString(key: Int, value: String): Editor
        override fun remove(key: String): Editor
        fun remove(key: Int): Editor
        override fun clear(): Editor
    }

    /**
     * Uses the default preferences file for the given context.
     */
    constructor(context: Context) : this(context, PreferenceManager.getDefaultSharedPreferences(context))

    constructor(context: Context, name: String, mode: Int) : this(context, context.getSharedPreferences(name, mode))

    fun contains(key: Int): Observable<Boolean> {
        return contains(context.getString(key))
    }

    fun contains(key: String): Observable<Boolean> {
        // defer delays creating the subject and listener until subscription, so each subscriber
        // gets its own listener, which is registered while that subscriber is active and removed
        // when it disposes.
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.contains(key))
            // The listener is called for changes to any key, so it filters on key and re-checks
            // contains, which makes a removal emit false.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { sp, k ->
                if (k == key) subject.onNext(sp.contains(k))
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            // The subject never completes on its own, so disposal is the only point where the
            // listener is unregistered; if this step were dropped, the listener and subject would
            // stay attached to the store.
            subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getAll(): Observable<Map<String, *>> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.all)
            // Ignores which key changed and emits a fresh snapshot of the whole map on every
            // change.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { sp, _ ->
                subject.onNext(sp.all)
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getBoolean(key: Int, defValue: Boolean = false): Observable<Boolean> {
        return getBoolean(context.getString(key), defValue)
    }

    fun getBoolean(key: String, defValue: Boolean = false): Observable<Boolean> {
        return Observable.defer {
            // Emits defValue while the key is absent. For example, getBoolean("x", true) with no
            // "x" stored emits true; after edit().putBoolean("x", false).apply() it emits false;
            // after remove("x") it emits true again.
            val subject = BehaviorSubject.createDefault(preferences.getBoolean(key, defValue))
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { sp, k ->
                if (k == key) subject.onNext(sp.getBoolean(k, defValue))
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getInt(key: Int, defValue: Int = 0): Observable<Int> {
        return getInt(context.getString(key), defValue)
    }

    fun getInt(key: String, defValue: Int = 0): Observable<Int> {
        return Observable.defer {
            // Works like getBoolean: the first emission is the stored int or defValue, and each
            // later emission happens only when this key changes.
            val subject = BehaviorSubject.createDefault(preferences.getInt(key, defValue))
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { sp, k ->
                if (k == key) subject.onNext(sp.getInt(k, defValue))
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getLong(key: Int, defValue: Long = 0L): Observable<Long> {
        return getLong(context.getString(key), defValue)
    }

    fun getLong(key: String, defValue: Long = 0L): Observable<Long> {
        return Observable.defer {
            // Seeds from the stored long, or from defValue when the key is absent.
            val subject = BehaviorSubject.createDefault(preferences.getLong(key, defValue))
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { sp, k ->
                if (k == key) subject.onNext(sp.getLong(k, defValue))
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getFloat(key: Int, defValue: Float = 0f): Observable<Float> {
        return getFloat(context.getString(key), defValue)
    }

    fun getFloat(key: String, defValue: Float = 0f): Observable<Float> {
        return Observable.defer {
            // Seeds from the stored float, or from defValue when the key is absent.
            val subject = BehaviorSubject.createDefault(preferences.getFloat(key, defValue))
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { sp, k ->
                if (k == key) subject.onNext(sp.getFloat(k, defValue))
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getStringSet(key: Int, defValues: Set<String> = emptySet()): Observable<Set<String>> {
        return getStringSet(context.getString(key), defValues)
    }

    fun getStringSet(key: String, defValues: Set<String> = emptySet()): Observable<Set<String>> {
        return Observable.defer {
            // Because defValues is non-null, an absent key yields defValues.
            val subject = BehaviorSubject.createDefault(preferences.getStringSet(key, defValues))
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { sp, k ->
                if (k == key) subject.onNext(sp.getStringSet(k, defValues) ?: defValues)
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getString(key: Int, defValue: String = ""): Observable<String> {
        return getString(context.getString(key), defValue)
    }

    fun getString(key: String, defValue: String = ""): Observable<String> {
        return Observable.defer {
            // Seeds with the stored string, or with defValue when the key is missing.
            val subject = BehaviorSubject.createDefault(preferences.getString(key, defValue))
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { sp, k ->
                if (k == key) subject.onNext(sp.getString(k, defValue) ?: defValue)
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    /**
     * Each call wraps a fresh platform editor, so edits from separate edit() calls do not share
     * pending changes.
     */
    fun edit(): Editor {
        return object : Editor {

            /**
             * All pending puts, removes and clears build up in this single platform editor until
             * commit or apply.
             */
            private val editor = preferences.edit()

            override fun putLong(key: String, value: Long): Editor {
                editor.putLong(key, value)
                // Returns the wrapper rather than the platform editor, so chained calls keep the
                // Int-keyed overloads.
                return this
            }

            override fun putLong(key: Int, value: Long): Editor {
                // Resolves the resource id to its key name, then delegates so the write lands in
                // the same pending editor.
                return putLong(context.getString(key), value)
            }

            override fun putStringSet(key: String, values: MutableSet<String>?): Editor {
                editor.putStringSet(key, values)
                return this
            }

            override fun putStringSet(key: Int, values: MutableSet<String>): Editor {
                return putStringSet(context.getString(key), values)
            }

            override fun putInt(key: String, value: Int): Editor {
                editor.putInt(key, value)
                return this
            }

            override fun putInt(key: Int, value: Int): Editor {
                return putInt(context.getString(key), value)
            }

            override fun putString(key: Int, value: String): Editor {
                return putString(context.getString(key), value)
            }

            override fun putFloat(key: String, value: Float): Editor {
                editor.putFloat(key, value)
                return this
            }

            override fun putFloat(key: Int, value: Float): Editor {
                return putFloat(context.getString(key), value)
            }

            override fun putBoolean(key: String, value: Boolean): Editor {
                editor.putBoolean(key, value)
                return this
            }

            override fun putBoolean(key: Int, value: Boolean): Editor {
                return putBoolean(context.getString(key), value)
            }

            override fun putString(key: String, value: String?): Editor {
                // A null value is passed through unchanged, which the platform treats the same as
                // removing the key.
                editor.putString(key, value)
                return this
            }

            override fun remove(key: String): Editor {
                editor.remove(key)
                return this
            }

            override fun remove(key: Int): Editor {
                return remove(context.getString(key))
            }

            override fun clear(): Editor {
                // Clears only pending state in this editor; the store changes when commit or apply
                // runs.
                editor.clear()
                return this
            }

            override fun commit(): Boolean {
                // Writes synchronously and returns whether the write succeeded, and registered
                // listeners from the getters then receive the changed keys.
                return editor.commit()
            }

            override fun apply() {
                // Schedules the write without reporting success, and getter subscribers see the
                // new values through their listeners.
                editor.apply()
            }

        }
    }

}
