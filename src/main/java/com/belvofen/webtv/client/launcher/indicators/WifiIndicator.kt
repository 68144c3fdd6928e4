/*
 * Shows a fixed Wi-Fi icon whose transparency tracks whether WifiManager reports Wi-Fi as enabled,
 * not whether it is connected. Alpha is set once in each constructor and again on every
 * WIFI_STATE_CHANGED broadcast received while the view is attached. The receiver is registered on
 * attach and unregistered on detach, so those two calls must stay paired. Drawable, scale type,
 * bounds and alpha are written only through super, and the public setters for them do nothing.
 */
package com.belvofen.webtv.client.launcher.indicators

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.net.wifi.WifiManager
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import com.belvofen.webtv.client.R

class WifiIndicator : AppCompatImageView {

    /**
     * Property initializers run before each secondary constructor body, so this is ready when the
     * constructors read it. If the service is missing, the flag becomes false and the icon shows
     * the disabled alpha.
     */
    private val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    private val wifiReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The qualified super call bypasses this class's no-op setAlpha. It reads the current
            // enabled state from WifiManager rather than from the intent's extras.
            super@WifiIndicator.setAlpha(Indicators.getAlpha(wifiManager?.isWifiEnabled == true))
        }
    }

    constructor(context: Context) : super(context) {
        super.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_wifi_indicator))
        // Gives the icon a correct alpha before any broadcast arrives.
        super.setAlpha(Indicators.getAlpha(wifiManager?.isWifiEnabled == true))
        super.setScaleType(ImageView.ScaleType.FIT_CENTER)
        super.setAdjustViewBounds(true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        super.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_wifi_indicator))
        super.setAlpha(Indicators.getAlpha(wifiManager?.isWifiEnabled == true))
        super.setScaleType(ImageView.ScaleType.FIT_CENTER)
        super.setAdjustViewBounds(true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        super.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_wifi_indicator))
        super.setAlpha(Indicators.getAlpha(wifiManager?.isWifiEnabled == true))
        super.setScaleType(ImageView.ScaleType.FIT_CENTER)
        super.setAdjustViewBounds(true)
    }

    override fun setScaleType(scaleType: ScaleType?) {
        /* no-op */
    }

    override fun setAlpha(alpha: Float) {
        /* no-op */
    }

    override fun setAdjustViewBounds(adjustViewBounds: Boolean) {
        /* no-op */
    }

    /**
     * Ignored so that the icon set in the constructors cannot be swapped by callers.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        /* no-op */
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        context.registerReceiver(wifiReceiver, IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Must match the registration in onAttachedToWindow, because unregistering a receiver that
        // is not registered throws.
        context.unregisterReceiver(wifiReceiver)
    }

}
