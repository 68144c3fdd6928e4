/*
 * Checks that the home's Ethernet and Wi-Fi indicators follow the connection, with Robolectric
 * shadows setting the active network's transport and the Wi-Fi state. An alpha of 1 means an
 * indicator is lit, and anything below 1 means it is dimmed. The Ethernet capabilities and a
 * disabled Wi-Fi are set before the home opens, so the home reads them as it starts. The later
 * Wi-Fi change reaches the home only through a broadcast, which is why the looper is idled before
 * the alpha is read again.
 */
package com.belvofen.webtv.client.launcher

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import com.belvofen.webtv.client.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import tvremote.Tv

/** The launcher home's connection indicators, on the home the TV opens for its HOME key. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LauncherPartsTest {
    private val server = TestServer()
    private val context = server.context
    private val tv = Tv()

    /** Switching the TV off closes the home, whose view model would outlive the test otherwise. */
    @After
    fun switchOff() = tv.stop()

    private fun home(): AppsListActivity {
        tv.start()
        tv.step("HOME")
        return tv.top() as AppsListActivity
    }

    /** The indicator the home describes by this name. */
    private fun AppsListActivity.indicator(name: String): View =
        ArrayList<View>().also { window.decorView.findViewsWithText(it, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()

    @Test
    fun indicatorsFollowTheConnection() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        // Capabilities with only the Ethernet transport are attached to the active network.
        val cable = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, cable)
        val wifiManager = context.getSystemService(WifiManager::class.java)!!
        @Suppress("DEPRECATION")
        wifiManager.isWifiEnabled = false
        val home = home()
        assertEquals(1f, home.indicator("Ethernet").alpha)
        assertTrue(home.indicator("Wi-Fi").alpha < 1f)

        @Suppress("DEPRECATION")
        wifiManager.isWifiEnabled = true
        context.sendBroadcast(Intent(WifiManager.WIFI_STATE_CHANGED_ACTION))
        // The broadcast is delivered on the main looper, and idling it runs the receiver before
        // the alpha is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1f, home.indicator("Wi-Fi").alpha)
    }
}
