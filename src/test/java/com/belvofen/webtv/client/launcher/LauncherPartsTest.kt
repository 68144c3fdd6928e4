package com.belvofen.webtv.client.launcher

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.launcher.presenters.PromoFragment
import com.belvofen.webtv.client.launcher.presenters.PromoSlidesFragment
import com.belvofen.webtv.client.poll
import com.belvofen.webtv.client.repository.PromosRepository
import com.google.android.exoplayer2.Player
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import tvremote.Tv

/** The launcher home's connection indicators and promo slides, on the home the TV opens for its HOME key. */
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
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1f, home.indicator("Wi-Fi").alpha)
    }

    /**
     * The slides show the launcher promos in turn, each until it has finished: a clip when its player ends, a
     * picture after four seconds. The stand-in's only launcher promo is a clip; its picture promo (one of the
     * app's promotions) is put on the slide as the slides do, to see them move on from it.
     */
    @Test
    fun promosPlayOneAfterAnotherAPictureForFourSeconds() {
        val slides = home().supportFragmentManager.findFragmentById(R.id.promos) as PromoSlidesFragment
        fun slide() = slides.childFragmentManager.findFragmentById(R.id.promo_slide) as PromoFragment?
        fun shows(id: Int) = slide()!!.requireView().findViewById<View>(id)!!.isShown
        poll { slide() != null }
        val clip = slide()!!
        assertTrue(shows(R.id.playbackSurface))
        @Suppress("DEPRECATION")
        (clip as Player.EventListener).onPlayerStateChanged(false, Player.STATE_ENDED)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotSame(clip, slide())
        assertTrue(shows(R.id.playbackSurface))

        val welcome = PromosRepository.getInstance(context).promotions.blockingFirst().first { it.sources == null }
        slides.childFragmentManager.beginTransaction().replace(R.id.promo_slide, PromoFragment.create(welcome)).commitNow()
        val picture = slide()!!
        assertTrue(shows(R.id.image))
        assertFalse(shows(R.id.playbackSurface))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900))
        assertSame(picture, slide())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertNotSame(picture, slide())
        assertTrue(shows(R.id.playbackSurface))
    }
}
