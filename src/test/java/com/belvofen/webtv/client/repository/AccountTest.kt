/*
 * Tests the account repositories against a TestServer. Each test gets repository singletons from
 * the server's context and waits on their Rx results with blocking calls. Each test then checks
 * the value it gets, or the HTTP code and message that failure extracts from the thrown error. A
 * sign-in result must be wrapped in an Account and stored with Account.set before
 * CustomerRepository can read the customer. Calls to server.call with "tester/…" paths change
 * server state partway through a flow.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.api.entities.customer.SubscriptionStatus
import com.belvofen.webtv.client.api.entities.dictionary.City
import com.belvofen.webtv.client.failure
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.google.gson.JsonParser
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Start, sign-in, account and subscriptions against the middleware stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * JUnit builds a new AccountTest for each test method, so each test gets its own TestServer.
     */
    private val server = TestServer()
    private val auth = AuthRepository.getInstance(server.context)
    private val customers = CustomerRepository.getInstance(server.context)

    @Test
    fun configLeadsToTheApisAndSignInMethods() {
        // blockingFirst waits for the first value the config stream emits; the public API URL must
        // be this server's base URL plus "public/".
        val config = ConfigRepository.getInstance(server.context).config.blockingFirst()
        assertEquals(server.url + "public/", config.api.publicApi.url)
        assertTrue(auth.hasQrCodeAuthMethod().blockingGet())
        // isLoopbackAddress holds only for 127.x.x.x or ::1, so the reported public IP has to be a
        // local address.
        assertTrue(InetAddress.getByName(InfoRepository.getInstance(server.context).publicIp.blockingFirst()).isLoopbackAddress)
    }

    @Test
    fun deviceCodeSignInPollsUntilTheCodeIsConfirmed() {
        val code = auth.authCode.blockingFirst()
        // test() subscribes without blocking, so the login keeps polling while the code is
        // confirmed below; blocking here would wait forever.
        val login = auth.logInWithCode(code.deviceCode).test()
        // Confirming only after the token endpoint has been requested makes sure the confirmation
        // lands while polling is already under way.
        assertTrue(server.await("/client/api/auth/token"))
        server.call("tester/confirm?code=${code.deviceCode}")
        // awaitDone allows the login 30 seconds; single() fails unless exactly one result was
        // emitted.
        Account.set(server.context, Account(login.awaitDone(30, TimeUnit.SECONDS).values().single()))
        assertEquals("c1", customers.customer.blockingFirst().id)
    }

    @Test
    fun oneTimeCodeFromTheMailSignsIn() {
        val token = auth.loginWithEmail("anna@example.com").blockingGet().accessToken
        // The mailed one-time code is read back from the server's test endpoint and taken from the
        // "code" field of its JSON.
        val code = JsonParser.parseString(server.call("tester/otp?email=anna@example.com", "GET")).asJsonObject["code"].asString
        // If the call succeeded, failure would give null and the comparison with 403 would fail.
        assertEquals(403, failure { auth.logInWithOTPCode(token, "wrong").blockingGet() }?.code)
        assertEquals("Bearer", auth.logInWithOTPCode(token, code).blockingGet().tokenType)
    }

    @Test
    fun wrongPasswordIsRefusedWithTheServersMessage() {
        val error = failure { auth.logInWithPassword("anna", "guess").blockingGet() }
        // Code and message are paired so a single assertion checks both.
        assertEquals(401 to "Wrong user name or password", error?.code to error?.message)
    }

    @Test
    fun voucherOpensAnAccountWithItsProductOnce() {
        val first = auth.logInWithVoucher("WELCOME-30", "carla@example.com").blockingGet()
        Account.set(server.context, Account(first))
        val customer = customers.customer.blockingFirst()
        // The voucher's product must enable movies but not TV channels.
        assertTrue(customer.moviesAvailable() && !customer.tvChannelsAvailable())
        // The second use of the same voucher passes no e-mail.
        Account.set(server.context, Account(auth.logInWithVoucher("WELCOME-30").blockingGet()))
        // The customer read above is cached; invalidating makes the next read come from the server
        // under the new account.
        InMemoryCacheManager.invalidate()
        // The same id shows that the repeated voucher signs in to the existing account and opens
        // no new one.
        assertEquals(customer.id, customers.customer.blockingFirst().id)
    }

    @Test
    fun signUpWithACityStoresTheAccountAndItsAddress() {
        // The city is parsed with ApiRepository.GSON.
        val city = ApiRepository.GSON.fromJson("""{"name":"Graz","country":"AT","region":"Styria"}""", City::class.java)
        auth.signUpEmail("dora@example.com", "secret", city).blockingGet()
        InMemoryCacheManager.invalidate()
        val customer = customers.customer.blockingFirst()
        // formattedAddress joins the city fields as name, region, country: "Graz, Styria, AT".
        assertEquals("dora@example.com" to "Graz, Styria, AT", customer.email to customer.address?.formattedAddress)
        // Signing up again with an address already in use gives 409, even without a city.
        assertEquals(409, failure { auth.signUpEmail("dora@example.com", "again").blockingGet() }?.code)
    }

    @Test
    fun expiredAccessTokenIsRefreshed() {
        // The stored account is kept so it can be compared after the refresh.
        val account = server.signIn()
        server.call("tester/expire")
        // The customer read still succeeds after the token has expired, which needs a token
        // refresh first.
        assertEquals("c1", customers.customer.blockingFirst().id)
        // The stored Account has changed, so the refreshed token was saved.
        assertNotEquals(account, Account.get(server.context))
    }

    @Test
    fun productActivatedByCodeCanBeCancelled() {
        server.signIn("ben", "ben123")
        customers.activateProduct("CINEMA-2024").blockingAwait()
        // single fails unless exactly one subscription has "Cinema" as its only product.
        val cinema = customers.getSubscriptions().blockingGet().single { it.products.single().displayName == "Cinema" }
        assertEquals(SubscriptionStatus.ACTIVE, cinema.status)
        customers.cancelSubscription(cinema.id).blockingAwait()
        assertEquals(SubscriptionStatus.EXPIRED, customers.getSubscription(cinema.id).blockingGet().status)
        // An activation code that was already used gives 404.
        assertEquals(404, failure { customers.activateProduct("CINEMA-2024").blockingAwait() }?.code)
    }

    @Test
    fun profilesAreCreatedSwitchedEditedAndDeleted() {
        customers.createProfile("Anna", "", Profile.OFF, false).blockingAwait()
        customers.createProfile("Kid", "", 8, true).blockingAwait()
        // The profile created last, "Kid", is the current one; !! fails if there is none.
        val kid = customers.currentProfile.blockingFirst().value!!
        // With the Kid profile current, managing profiles is refused.
        assertFalse(customers.canManageProfiles.blockingFirst())
        customers.updateProfile(kid.id, "Kids", "", 12, true).blockingAwait()
        // The list keeps creation order and shows the new name.
        assertEquals(listOf("Anna", "Kids"), customers.profiles.blockingFirst().map { it.name })
        customers.deleteProfile(kid.id).blockingAwait()
        assertEquals(listOf("Anna"), customers.profiles.blockingFirst().map { it.name })
    }
}
