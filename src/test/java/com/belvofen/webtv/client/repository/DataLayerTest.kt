package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.json
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import io.reactivex.Single
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.mockwebserver.MockResponse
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
        val value = Single.fromCallable { loads.incrementAndGet() }
        assertEquals(1, InMemoryCacheManager.cache("ttl", 1000, value).blockingFirst())
        assertEquals(1, InMemoryCacheManager.cache("ttl", 1000, value).blockingFirst())
        ShadowSystemClock.advanceBy(Duration.ofMillis(1001))
        assertEquals(2, InMemoryCacheManager.cache("ttl", 1000, value).blockingFirst())

        val failure = Single.error<Int>(IllegalStateException())
        assertTrue(InMemoryCacheManager.cache("failed", 1000, failure).onErrorReturnItem(-1).blockingFirst() == -1)
        assertEquals(3, InMemoryCacheManager.cache("failed", 1000, value).blockingFirst())
    }

    @Test
    fun unauthorizedCallRefreshesTheTokenOnceAndRepeats() {
        val server = TestServer(mapOf(
            "/client/api/customer" to { request ->
                if (request.getHeader("Authorization") == "Bearer new") json("""{"id":"c1"}""") else MockResponse().setResponseCode(401)
            },
            "/client/api/auth/refresh" to { request ->
                if ("refreshToken=r1" in request.body.readUtf8()) json("""{"tokenType":"Bearer","accessToken":"new","refreshToken":"r2"}""")
                else MockResponse().setResponseCode(400)
            }
        ))
        Account.set(server.context, Account("Bearer old", "r1"))
        assertEquals("c1", CustomerRepository.getInstance(server.context).customer.blockingFirst().id)
        assertEquals(Account("Bearer new", "r2"), Account.get(server.context))
    }

    @Test
    fun deviceCodeLoginPollsWhileTheServerAnswers408() {
        val polls = AtomicInteger()
        val server = TestServer(mapOf("/client/api/auth/token" to {
            if (polls.incrementAndGet() < 2) MockResponse().setResponseCode(408)
            else json("""{"tokenType":"Bearer","accessToken":"a","refreshToken":"r"}""")
        }))
        val token = AuthRepository.getInstance(server.context).logInWithCode("device-code").blockingGet()
        assertEquals("a", token.accessToken)
        assertEquals(2, polls.get())
    }

    @Test
    fun channelsRatedAboveTheProfileLimitAreLeftOut() {
        val server = TestServer(mapOf(
            "/client/api/customer" to { json("""{"id":"c1","services":[{"id":"live","type":"LIVE_TV","contentType":"TV"}]}""") },
            "/tv/channels" to { json("""[{"id":"kids","number":1,"tags":["a"],"pgRating":600},{"id":"late","number":2,"tags":["b"],"pgRating":1800}]""") }
        ))
        Account.set(server.context, Account("Bearer t", "r"))
        val customers = CustomerRepository.getInstance(server.context)
        val tv = TvRepository.getInstance(server.context)
        customers.createProfile("Kid", "", 12, false).blockingAwait()
        assertEquals(listOf("kids"), tv.getTvChannels().blockingFirst().map { it.id })
        customers.createProfile("Adult", "", Profile.OFF, false).blockingAwait()
        assertEquals(listOf("kids", "late"), tv.getTvChannels().filter { it.size == 2 }.blockingFirst().map { it.id })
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
        assertEquals(0.25f, shows.getEpisodePlaybackProgress("episode").blockingFirst())

        customers.createProfile("Two", "", Profile.OFF, false).blockingAwait()
        assertFalse(shows.isTvShowFavorite("show").blockingFirst())
        assertEquals(-1f, shows.getEpisodePlaybackProgress("episode").blockingFirst())
    }
}
