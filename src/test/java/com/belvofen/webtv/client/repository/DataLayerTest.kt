/*
 * Tests InMemoryCacheManager directly, and the per-profile storage in TvShowsRepository. The cache
 * test counts loads and moves Robolectric's clock past the TTL with ShadowSystemClock. The second
 * test shows that favourites and playback positions set under one profile are absent once another
 * profile is created and becomes current.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import io.reactivex.Single
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    @Test
    fun cacheKeepsAValueForItsTtlAndForgetsFailures() {
        val loads = AtomicInteger()
        // Each subscription runs the callable, so each value is the number of loads so far.
        val value = Single.fromCallable { loads.incrementAndGet() }
        assertEquals(1, InMemoryCacheManager.cache("ttl", 1000, value).blockingFirst())
        // Within the 1000 ms TTL the cached 1 is returned and the callable does not run.
        assertEquals(1, InMemoryCacheManager.cache("ttl", 1000, value).blockingFirst())
        // 1001 ms is just past the TTL of 1000.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1001))
        assertEquals(2, InMemoryCacheManager.cache("ttl", 1000, value).blockingFirst())

        val failure = Single.error<Int>(IllegalStateException())
        // The failed load is not cached, so the key stays empty.
        assertTrue(InMemoryCacheManager.cache("failed", 1000, failure).onErrorReturnItem(-1).blockingFirst() == -1)
        // The next call under "failed" loads again: this is the third run of the callable, so 3.
        assertEquals(3, InMemoryCacheManager.cache("failed", 1000, value).blockingFirst())
    }

    @Test
    fun favouritesAndPositionsAreKeptForTheCurrentProfile() {
        val server = TestServer()
        val customers = CustomerRepository.getInstance(server.context)
        val shows = TvShowsRepository.getInstance(server.context)
        customers.createProfile("One", "", Profile.OFF, false).blockingAwait()
        shows.toggleTvShowFavorite("show").blockingAwait()
        shows.setEpisodePlaybackPositionAndDuration("episode", 300, 1200).blockingAwait()
        assertTrue(shows.isTvShowFavorite("show").blockingFirst())
        // 300 ms played of 1200 ms gives a progress of 0.25.
        assertEquals(0.25f, shows.getEpisodePlaybackProgress("episode").blockingFirst())

        customers.createProfile("Two", "", Profile.OFF, false).blockingAwait()
        assertFalse(shows.isTvShowFavorite("show").blockingFirst())
        // -1 means no position is stored for the current profile.
        assertEquals(-1f, shows.getEpisodePlaybackProgress("episode").blockingFirst())
    }
}
