package com.belvofen.webtv.client.launcher

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.launcher.indicators.EthernetIndicator
import com.belvofen.webtv.client.launcher.indicators.WifiIndicator
import com.belvofen.webtv.client.launcher.presenters.PromoFragment
import com.belvofen.webtv.client.launcher.presenters.PromoSlidesFragment
import com.belvofen.webtv.client.repository.PromosRepository
import com.google.android.exoplayer2.Player
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The launcher home's connection indicators and promo slides (S4), each in a plain host. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LauncherPartsTest {
    private val server = TestServer()
    private val context = server.context

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The screens this test opened; closing them clears their view models, whose account listeners would outlive the test. */
    private val screens = mutableListOf<ActivityController<*>>()
    private fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).setup().also { screens += it }.get()

    @After
    fun closeScreens() = screens.forEach { it.pause().stop().destroy() }

    @Test
    fun indicatorsShowTheConnection() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val ethernet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ethernet)
        val wifiManager = context.getSystemService(WifiManager::class.java)
        wifiManager.isWifiEnabled = false
        val home = open(Activity::class.java)
        val cable = EthernetIndicator(home)
        val wifi = WifiIndicator(home)
        home.setContentView(LinearLayout(home).apply { addView(cable); addView(wifi) })
        idle()
        assertEquals(1f, cable.alpha)
        assertTrue(wifi.alpha < 1f)

        wifiManager.isWifiEnabled = true
        context.sendBroadcast(Intent(WifiManager.WIFI_STATE_CHANGED_ACTION))
        idle()
        assertEquals(1f, wifi.alpha)
    }

    @Test
    fun launcherPromosPlayOneAfterAnother() {
        val home = open(FragmentActivity::class.java)
        home.setContentView(FrameLayout(home).apply { id = R.id.promos })
        val slides = PromoSlidesFragment()
        home.supportFragmentManager.beginTransaction().add(R.id.promos, slides).commitNow()
        fun slide() = slides.childFragmentManager.findFragmentById(R.id.promo_slide) as PromoFragment?
        for (i in 1..500) if (slide() == null) { idle(); Thread.sleep(20) }

        // The stand-in's launcher promo is a clip: it plays on the surface.
        val first = slide()!!
        assertTrue(first.requireView().findViewById<View>(R.id.playbackSurface).isShown)
        (first as Player.EventListener).onPlayerStateChanged(false, Player.STATE_ENDED)
        idle()
        assertNotSame(first, slide())
    }

    /** A promo without a clip shows its picture for four seconds, then tells its host. */
    class Host : FragmentActivity(), PromoFragment.ItemFinishedListener {
        var finished = 0
        override fun onItemFinished() { finished++ }
    }

    @Test
    fun picturePromoStaysFourSeconds() {
        val welcome = PromosRepository.getInstance(context).promotions.blockingFirst().first { it.sources == null }
        val host = open(Host::class.java)
        host.setContentView(FrameLayout(host).apply { id = R.id.promos })
        host.supportFragmentManager.beginTransaction().add(R.id.promos, PromoFragment.create(welcome)).commitNow()
        val promo = host.supportFragmentManager.findFragmentById(R.id.promos)!!.requireView()
        assertTrue(promo.findViewById<View>(R.id.image).isShown)
        assertFalse(promo.findViewById<View>(R.id.playbackSurface).isShown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900))
        assertEquals(0, host.finished)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(1, host.finished)
    }
}
