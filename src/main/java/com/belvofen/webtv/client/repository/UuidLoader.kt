/*
 * Returns an installation id that persists across calls. A non-blank value stored under "uuid" in
 * the default shared preferences is reused; otherwise the Firebase Installations id is read
 * through FutureValue and saved.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.google.firebase.installations.FirebaseInstallations

internal class UuidLoader(private val context: Context): () -> String {
    override fun invoke(): String {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        sp.getString("uuid", null)?.let {
            if (!it.isBlank()) return it
        }
        val uuid = FutureValue<String>()
        FirebaseInstallations.getInstance().id
            .addOnSuccessListener { uuid.value = it }
            .addOnCanceledListener { uuid.value = "" }
            .addOnFailureListener { uuid.value = "" }

        return uuid.value.also {
            sp.edit { putString("uuid", it) }
        }
    }
}
