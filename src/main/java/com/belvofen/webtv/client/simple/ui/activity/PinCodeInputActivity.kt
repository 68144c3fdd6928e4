/*
 * Shows a full-screen, see-through activity where the user enters a four-digit PIN, and reports
 * the outcome through ResultReceiver objects. Callers use the companion show functions, which wrap
 * the callback in a receiver that runs on the main thread and start the activity as a new task.
 * Done joins the four digit views, can check the result against the password stored in
 * PgRepository, then records RESULT_OK and the PIN. finish passes the recorded code and data to
 * every collected receiver, including those added by later intents, and then clears the list.
 */
package com.belvofen.webtv.client.simple.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.os.ResultReceiver
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.widget.Button
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.repository.PgRepository
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.ui.view.PinCodeDigitView
import java.util.ArrayList

class PinCodeInputActivity : AppCompatActivity() {

    /**
     * Lazy, so the intent is read only at first use; if the extra is missing the list starts with
     * null, which finish skips.
     */
    private val mReceivers: ArrayList<ResultReceiver?> by lazy { arrayListOf<ResultReceiver?>(intent.getParcelableExtra("result_receiver")) }

    /**
     * 0 equals Activity.RESULT_CANCELED, so cancel, back or any close before a correct PIN reports
     * a cancel.
     */
    private var mResult = 0
    private var mResultData: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Validation is on unless the caller passes false, as the new-PIN step of changePin does.
        val validate = intent.getBooleanExtra("validate", true)

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        setContentView(R.layout.activity_pin_code_input)

        mResult = savedInstanceState?.getInt("mResult") ?: 0

        val pinTitle = findViewById<SubpixelTextView>(R.id.pin_title)
        val pinSubTitle = findViewById<SubpixelTextView>(R.id.pin_subTitle)
        pinTitle.text = intent.getCharSequenceExtra("title") ?: pinTitle.text
        pinSubTitle.text = intent.getCharSequenceExtra("subTitle") ?: pinSubTitle.text

        findViewById<Button>(R.id.cancel).setOnClickListener { finish() }
        findViewById<Button>(R.id.done).setOnClickListener {
            // Each digit view's value is turned into text and joined in order, for example 1, 2,
            // 3, 4 gives "1234".
            val pin = "${findViewById<PinCodeDigitView>(R.id.digit1).digit}" +
                    "${findViewById<PinCodeDigitView>(R.id.digit2).digit}" +
                    "${findViewById<PinCodeDigitView>(R.id.digit3).digit}" +
                    "${findViewById<PinCodeDigitView>(R.id.digit4).digit}"
            // With validation on, a mismatch shows a toast and keeps the screen open for another
            // try; with it off, any entry is accepted.
            if (validate && pin != PgRepository.getInstance(this).password) {
                Toast.makeText(this, R.string.incorrent_pin, Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            mResult = Activity.RESULT_OK
            mResultData = bundleOf( "pin" to pin)
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An intent delivered to this running instance adds its receiver, so that caller also gets
        // the single result.
        intent?.getParcelableExtra<ResultReceiver>("result_receiver")?.let { mReceivers += it }
    }

    override fun onStart() {
        super.onStart()
        // The window is set to fill the screen each time the activity starts.
        window.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun finish() {
        super.finish()
        // Clearing after sending makes sure each receiver gets the result at most once, even if
        // finish is called again.
        mReceivers.forEach { it?.send(mResult, mResultData) }
        mReceivers.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the result code survives recreation; the PIN bundle is not saved.
        outState.putInt("mResult", mResult)
    }

    companion object {

        fun changePin(context: Context, onPinEntered: (String) -> Unit = {}) {
            // Once the current PIN is right, the new one is asked for and stored; it is passed on.
            show(context, true, null, context.getText(R.string.enter_your_current_pin)) { resultCode, _ ->
                if (resultCode == Activity.RESULT_OK) show(context, false, context.getText(R.string.enter_pin), null) { newCode, data ->
                    val pin = data?.getString("pin")
                    // The new PIN is saved to PgRepository before onPinEntered runs; a cancel at
                    // either step saves nothing and skips the callback.
                    if (newCode == Activity.RESULT_OK && pin != null) onPinEntered(pin.also { PgRepository.getInstance(context).password = it })
                }
            }
        }

        @SuppressLint("RestrictedApi")
        fun show(context: Context, @StringRes title: Int = 0, @StringRes subTitle: Int = 0, onResult: (Boolean) -> Unit) {
            show(context, true,
                    if (title != 0) context.getText(title) else null,
                    if (subTitle != 0) context.getText(subTitle) else null
            ) { resultCode, _ -> onResult(resultCode == Activity.RESULT_OK) }
        }

        @SuppressLint("RestrictedApi")
        @Synchronized
        internal fun show(context: Context, validate: Boolean, title: CharSequence?, subTitle: CharSequence?, onResult: (Int, Bundle?) -> Unit) {
            // The main Looper's Handler makes onResult run on the main thread.
            val receiver = object : ResultReceiver(Handler(Looper.getMainLooper())) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    onResult(resultCode, resultData)
                }
            }
            context.startActivity(Intent(context, PinCodeInputActivity::class.java).apply {
                // FLAG_ACTIVITY_NEW_TASK is always added, so a context that is not an Activity
                // also works.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("title", title)
                putExtra("subTitle", subTitle)
                putExtra("validate", validate)
                putExtra("result_receiver", receiver)
            })
        }
    }
}
