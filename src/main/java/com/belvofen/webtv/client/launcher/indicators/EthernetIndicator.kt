/*
 * Shows a fixed ethernet icon whose transparency follows the device connection type. While the
 * view is attached, it subscribes to DeviceRepository's connectionType stream and maps each value
 * to whether it equals ETHERNET. It then passes that flag to Indicators.getAlpha on the main
 * thread. The constructors set the icon, scale type and bounds adjustment through the superclass
 * setters, and the public overrides below ignore outside calls, so only the subscription changes
 * alpha.
 */
package com.belvofen.webtv.client.launcher.indicators

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.DeviceRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class EthernetIndicator : AppCompatImageView {

    /**
     * Subscription that exists only between attach and detach, and is null otherwise.
     */
    private var disposable: Disposable? = null

    constructor(context: Context) : super(context) {
        super.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_ethernet_indicator))
        super.setScaleType(ImageView.ScaleType.FIT_CENTER)
        super.setAdjustViewBounds(true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        super.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_ethernet_indicator))
        super.setScaleType(ImageView.ScaleType.FIT_CENTER)
        super.setAdjustViewBounds(true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        super.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_ethernet_indicator))
        super.setScaleType(ImageView.ScaleType.FIT_CENTER)
        super.setAdjustViewBounds(true)
    }

    /**
     * Ignored so that layout attributes and callers cannot change the FIT_CENTER fit the
     * constructors set through super.
     */
    override fun setScaleType(scaleType: ScaleType?) {
        /* no-op */
    }

    override fun setAdjustViewBounds(adjustViewBounds: Boolean) {
        /* no-op */
    }

    /**
     * Ignored so that only the connectionType subscription decides transparency.
     */
    override fun setAlpha(alpha: Float) {
        /* no-op */
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Disposes any leftover subscription before replacing it, so that two attaches without a
        // detach between them do not leave two subscribers writing alpha.
        disposable?.dispose()
        disposable = DeviceRepository.getInstance(context).connectionType
            .map { it == DeviceRepository.NetworkType.ETHERNET }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { available ->
                super.setAlpha(Indicators.getAlpha(available))
            }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
        disposable = null
    }

}
