package com.belvofen.webtv.client.repository.account

import android.content.Context
import android.util.Log
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 by refreshing the stored account's token once and repeating the request with it.
 */
class AuthAuthenticator(private val context: Context) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // A repeated request that fails again is not retried a second time.
        if (response.priorResponse != null) return null
        val account = synchronized(this) {
            val stored = Account.get(context) ?: return null
            // Another call may have refreshed the token while this one waited.
            if (response.request.header("Authorization") != stored.toString()) stored
            else try {
                Account(AuthRepository.getInstance(context).refreshToken(stored.refreshToken, null).blockingGet())
                    .also { Account.set(context, it) }
            } catch (e: RuntimeException) {
                Log.w("AuthAuthenticator", "Token refresh failed", e)
                return null
            }
        }
        return response.request.newBuilder().header("Authorization", account.toString()).build()
    }

    /**
     * Older versions stored the token type apart from the token; the account now keeps them
     * together.
     */
    fun runMigrations() {
        val preferences = context.getSharedPreferences("TokenManager", 0)
        if (!preferences.contains("tokenType")) return
        val account = Account.get(context)
        preferences.edit().apply {
            if (account != null) putString("authToken", account.token)
            remove("tokenType")
        }.commit()
    }

    companion object : AndroidSingleton<AuthAuthenticator>() {
        override fun onCreateInstance(context: Context) = AuthAuthenticator(context)
    }
}
