/*
 * Function objects the main view model can pass where a lambda is expected. One retries loading,
 * one resolves the profile, and four each read a single availability flag off the customer.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.Nullable

/** Loads the main screen again. */
internal class LoadRetry(private val model: MainViewModel) : () -> Unit {
    override fun invoke() = model.load()
}

/** The current profile; with none chosen, the default one. */
internal object MainProfileMapper : (Nullable<Profile>) -> Profile {
    /**
     * An empty Nullable falls back to Profile.DEFAULT, so the result is never null.
     */
    override fun invoke(profile: Nullable<Profile>): Profile = profile.value ?: Profile.DEFAULT
}

internal object TvChannelsAvailableMapper : (Customer) -> Boolean {
    override fun invoke(customer: Customer) = customer.tvChannelsAvailable()
}

internal object MoviesAvailableMapper : (Customer) -> Boolean {
    override fun invoke(customer: Customer) = customer.moviesAvailable()
}

internal object TvShowsAvailableMapper : (Customer) -> Boolean {
    override fun invoke(customer: Customer) = customer.tvShowsAvailable()
}

internal object RecordingsAvailableMapper : (Customer) -> Boolean {
    /**
     * Recordings map to the customer's npvrAvailable flag.
     */
    override fun invoke(customer: Customer) = customer.npvrAvailable()
}
