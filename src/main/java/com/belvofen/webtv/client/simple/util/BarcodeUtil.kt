/*
 * Renders text as a black-on-white QR code bitmap using ZXing.
 */
package com.belvofen.webtv.client.simple.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

object BarcodeUtil {
    /** A black-on-white QR code of [content], [width] x [height] pixels. */
    @JvmStatic
    fun makeQRCode(content: String, width: Int, height: Int): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height)
        // Fills the pixels row by row: index i is column i % width and row i / width, so with
        // width 4, index 6 is column 2, row 1.
        val pixels = IntArray(width * height) { if (matrix[it % width, it / width]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565)
    }
}
