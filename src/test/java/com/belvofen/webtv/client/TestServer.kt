package com.belvofen.webtv.client

import android.content.Context
import androidx.preference.PreferenceManager
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.ConfigRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PgRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.ApiRepository
import com.belvofen.webtv.client.repository.account.AuthAuthenticator
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/**
 * A local server answering the app by path (config included), with the app pointed at it and
 * its singletons made afresh for this test's application.
 */
class TestServer(private val routes: Map<String, (RecordedRequest) -> MockResponse> = emptyMap()) : Dispatcher() {
    private val server = MockWebServer().also { it.dispatcher = this; it.start() }
    val url = server.url("/").toString()
    val context: Context = RuntimeEnvironment.getApplication()

    init {
        val instance = AndroidSingleton::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (instance.get(AppDatabase) as AppDatabase?)?.close()
        listOf(AuthRepository, CustomerRepository, TvRepository, TvShowsRepository, InfoRepository, ConfigRepository,
            AuthAuthenticator, AppDatabase, ApiRepository.Companion.NoAuthClient, ApiRepository.Companion.AuthClient
        ).forEach { instance.set(it, null) }
        listOf(DeviceRepository::class.java, PreferencesRepository::class.java, PgRepository::class.java)
            .forEach { instance.set(it.getDeclaredField("SINGLETON").apply { isAccessible = true }.get(null), null) }
        InMemoryCacheManager.invalidate()
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("endpoint_url", url).putString("uuid", "test-device").commit()
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath
        routes[path]?.let { return it(request) }
        return if (path == "/config") json("""{"api":{"privateApi":{"url":"$url"},"publicApi":{"url":"$url"}}}""")
        else MockResponse().setResponseCode(404)
    }

    /** The next request to this path, waiting for it up to ten seconds; null if none came. */
    fun await(path: String): RecordedRequest? {
        while (true) {
            val request = server.takeRequest(10, TimeUnit.SECONDS) ?: return null
            if (request.requestUrl!!.encodedPath == path) return request
        }
    }
}

fun json(body: String, code: Int = 200): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)
