/*
 * Encodes the content once, at construction, into a ZXing bit matrix. Each draw then paints the
 * whole bounds white and paints every set module as a black square. A square's side is the smaller
 * bound dimension divided by the matrix width. The alpha from setAlpha is kept in paintAlpha and
 * applied again after each colour change.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** A QR code of [content], black on white, with [margin] modules of quiet zone; it fills its bounds. */
class QrCodeDrawable(content: String, margin: Int) : Drawable() {

    /**
     * A requested width and height of 0 let the writer return the matrix at its natural size, with
     * one cell per module plus the margin on each side.
     */
    private val modules = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 0, 0, mapOf(EncodeHintType.MARGIN to margin))
    private val paint = Paint()
    private var paintAlpha = 255

    override fun draw(canvas: Canvas) {
        // For example, a 29-module matrix in 290×400 bounds gives 10 px per module. Squares start
        // at the top-left, so the leftover strip below stays white.
        val size = minOf(bounds.width(), bounds.height()).toFloat() / modules.width
        paint.color = Color.WHITE
        // Setting paint.color also sets the paint's alpha from the colour, so the alpha must be
        // set again after every colour change.
        paint.alpha = paintAlpha
        canvas.drawRect(bounds, paint)
        paint.color = Color.BLACK
        paint.alpha = paintAlpha
        for (x in 0 until modules.width) for (y in 0 until modules.height) {
            if (modules[x, y]) {
                val left = bounds.left + x * size
                val top = bounds.top + y * size
                canvas.drawRect(left, top, left + size, top + size, paint)
            }
        }
    }

    /**
     * Eight pixels per module, so a 29-module matrix reports 232 px.
     */
    override fun getIntrinsicWidth() = modules.width * MODULE_PX

    override fun getIntrinsicHeight() = modules.height * MODULE_PX

    override fun setAlpha(alpha: Int) {
        paintAlpha = alpha
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.OPAQUE

    private companion object {
        const val MODULE_PX = 8
    }
}
