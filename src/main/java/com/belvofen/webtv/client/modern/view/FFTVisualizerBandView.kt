package com.belvofen.webtv.client.modern.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.belvofen.webtv.client.R

import kotlin.math.cos
import kotlin.math.pow

/**
 * Displays the audio FFT in discrete log. bands. See [FREQUENCY_BAND_LIMITS] for
 * the band limits.
 */
class FFTVisualizerBandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : View(context, attrs, defStyleAttr) {
    // Attr
    val attributes: TypedArray =
        context.obtainStyledAttributes(attrs, R.styleable.FFTVisualizerBandView, defStyleAttr, defStyleRes)

    // Time
    private var startedAt: Long = 0
    // Colors paint_color What color(s) fill each band area.
    // Stroke color around each band.
    // Stroke width for each band.
    // Paint
    private val paintBandsFill: Paint = Paint()
    private val paintBands: Paint = Paint()

    // Band specs
    private val bands = FREQUENCY_BAND_LIMITS.size

    private val size: Int = 2048
    // Band value that fills the full view height
    private val maxConst: Int = 25000

    // How much to smooth
    private val smoothingFactor: Int = 2
    /**
     * Two history slots per band, stored slot-major at index i + j * bands; 31 bands give 62
     * floats.
     */
    private val previousValues: FloatArray = FloatArray(bands * (smoothingFactor))

    init {
        // Init
        setKeepScreenOn(true)
        paintBandsFill.setColor(attributes.getColor(R.styleable.FFTVisualizerBandView_paint_color, Color.parseColor("#70FFFFFF")))

        paintBandsFill.setStyle(Paint.Style.FILL)
        paintBands.setColor(attributes.getColor(R.styleable.FFTVisualizerBandView_paint_stroke_color, Color.parseColor("#30000000")))
        paintBands.setStrokeWidth(attributes.getFloat(R.styleable.FFTVisualizerBandView_paint_stroke_width, 4f))
        paintBands.setStyle(Paint.Style.STROKE)
        attributes.recycle()
    }

    fun drawAudio(canvas: Canvas) {
        canvas.drawColor(0)

        var avg: Float
        var lo: Int
        var hi: Int
        var previous_frequency = 0
        for (i in 0 until bands) {

            // Freq. to array index
            hi = (FREQUENCY_BAND_LIMITS[i] / 20000f * size).toFloat().toInt()
            // lo is the band's width in entries, counted from the previous band's upper index; 20
            // and 25 Hz both map to 2, so the 25 Hz band is empty.
            lo = hi - previous_frequency

            // Accumulate Band
            avg = 0f
            // Sum the power of the band's bins, weighted by a Hamming window over the band index
            synchronized(fft) {
                for (hi_fft_index in 0 until lo step 2) {
                    val power: Float = (fft[previous_frequency + hi_fft_index].toDouble().pow(2.0)
                            + fft[previous_frequency + hi_fft_index + 1].toDouble().pow(2.0)).toFloat()
                    // Band 15 gets weight 1.0; band 0 gets 0.54 + 0.46 * cos(-15π/16), about 0.09.
                    val r: Float =
                        power * (0.54f + 0.46f * cos((i - bands / 2) * Math.PI / (bands / 2 + 1))).toFloat()
                    avg += r
                }
            }
            // Empty bands draw as zero, which avoids dividing by zero.
            avg = if (lo != 0) avg / lo else 0f


            // Average with the previous values of this band; the last slot receives the newest one
            var smoothed = avg
            // Each slot is added to the sum before the next slot's value overwrites it. The result
            // averages this frame with the two before it.
            for (j in 0 until (smoothingFactor)) {
                smoothed += previousValues[i + (j * bands)]
                if (j != smoothingFactor - 1) {
                    previousValues[i + (j * bands)] = previousValues[i + ((j + 1) * bands)]
                } else {
                    previousValues[i + (j * bands)] = avg
                }
            }
            avg = smoothed / ((smoothingFactor) + 1).toFloat()


            val faze = i.toFloat() / bands
            val left = faze * getWidth()
            val right = left + (getWidth().toFloat() / bands)
            val height = getHeight().toFloat() * (avg.toDouble() / maxConst).coerceAtMost(1.0).toFloat()
            val top = getHeight() - height
            canvas.drawRect(left, top, right, getHeight().toFloat(), paintBandsFill)
            canvas.drawRect(left, top, right, getHeight().toFloat(), paintBands)
            previous_frequency = hi
        }
    }

    /**
     * Receives the audio FFT. Copies it into [fft] and calls [invalidate].
     */
    fun onFFT(fft: FloatArray) {
        // Locks the same array that drawAudio reads, so a copy never interleaves with a draw.
        synchronized(this.fft) {
            // Start timer
            if (startedAt == 0L) {
                startedAt = System.currentTimeMillis()
            }
            // Skip the DC values at [0] and [1]
            System.arraycopy(fft, 2, this.fft, 0, size)
            invalidate()
        }
    }

    /**
     * FFT data copied in [onFFT].
     */
    private val fft: FloatArray = FloatArray(size)


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawAudio(canvas)
    }

    companion object {
        private val FREQUENCY_BAND_LIMITS = arrayOf(
            20, 25, 32, 40, 50, 63, 80, 100, 125, 160,
            200, 250, 315, 400, 500, 630, 800, 1000, 1250, 1600, 2000, 2500, 3150, 4000, 5000, 6300, 8000, 10000, 12500, 16000, 20000
        )
    }
}
