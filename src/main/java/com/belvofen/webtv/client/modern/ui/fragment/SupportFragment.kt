/*
 * Shows a support screen of service-provider, device and account details, filled from the states a
 * SupportViewModel emits. onCreateView inflates the layout and splits model.state into an offline
 * stream and an online stream, binding each text view to the field it shows. The local and public
 * IP views watch the unsplit stream instead. Eleven rapid taps on the content area open a PIN
 * dialog whose answer either launches AppSettingsActivity or adds AccountDetailsFragment. The
 * support info card is scrolled by an animator that starts after the first layout pass.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.lifecycle.ViewModelProviders

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.util.scrollYAnimator
import com.belvofen.webtv.client.modern.model.SupportViewModel
import com.belvofen.webtv.client.modern.ui.activity.AppSettingsActivity
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.hideKeyboard
import com.belvofen.webtv.client.simple.util.showKeyboard
import com.belvofen.webtv.client.simple.util.toast

class SupportFragment : Fragment(), BrowseSupportFragment.MainFragmentAdapterProvider {

    /**
     * Created on first use and returned by getMainFragmentAdapter, which is how
     * BrowseSupportFragment hosts this fragment as its main content.
     */
    private val mMainFragmentAdapter by lazy { BrowseSupportFragment.MainFragmentAdapter<Fragment>(this) }

    /**
     * Scoped to this fragment, so the same SupportViewModel survives configuration changes of this
     * fragment.
     */
    private val model by lazy { ViewModelProviders.of(this).get(SupportViewModel::class.java) }

    /**
     * Assigned only inside the posted block in onCreateView, so it stays uninitialised until the
     * card has been laid out.
     */
    private lateinit var animator: ObjectAnimator

    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> = mMainFragmentAdapter

    /**
     * On OK the entered text is compared with two fixed codes: one starts AppSettingsActivity, the
     * other adds AccountDetailsFragment through the add helper. Any other text, empty included,
     * shows the incorrect-PIN toast.
     */
    private fun requestSettings() {
        val editText = EditText(activity).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            // Shows the soft keyboard while the field has focus and hides it when focus leaves.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> if (hasFocus) showKeyboard() else hideKeyboard() }
        }
        val alertDialog = AlertDialog.Builder (activity)
                .setView(editText)
                .setTitle(R.string.enter_pin)
                .setPositiveButton(R.string.ok) { _, _ ->
                    when (editText.text.toString()) {
                        "1397" -> startActivity(Intent(activity, AppSettingsActivity::class.java))
                        "1398" -> this@SupportFragment.add(AccountDetailsFragment())
                        else -> activity?.let { it.toast(R.string.incorrent_pin) }
                    }
                }
                .setNegativeButton(R.string.cancel, null)
        alertDialog.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_support, container, false)
        view.findViewById<Button>(R.id.back).setOnClickListener { activity?.onBackPressed() }

        // Each stream keeps only one state subclass and casts to it, so the bind lambdas below can
        // read that subclass's fields directly.
        val offline = model.state.filter { it is SupportViewModel.OfflineState }.cast(SupportViewModel.OfflineState::class.java).cache()
        val online = model.state.filter { it is SupportViewModel.OnlineState }.cast(SupportViewModel.OnlineState::class.java).cache()

        // The card is hidden entirely when the support_title_enabled boolean resource is false.
        view.findViewById<CardView>(R.id.supportInfo).visibility = if (resources.getBoolean(R.bool.support_title_enabled)) View.VISIBLE else View.GONE

        // Support settings activation
        view.findViewById<LinearLayout>(R.id.contentLayout).setOnClickListener(object : View.OnClickListener, Runnable {
            // Counts taps. The same object also acts as the Runnable that resets it.
            private var counter = 0
            override fun onClick(v: View) {
                // Each tap cancels the pending reset and schedules a new one 2000 ms later, so
                // taps must come less than two seconds apart or run sets counter back to 0.
                v.removeCallbacks(this)
                // The post-increment tests the old value. Taps one to ten raise counter from 0 to
                // 10, and the eleventh tap sees 10, resets to 0 and opens the dialog.
                if (counter++ >= 10) {
                    counter = 0
                    requestSettings()
                }
                v.postDelayed(this, 2000)
            }

            override fun run() {
                counter = 0
            }
        })

        // Posted so it runs after layout, when bottom holds the card's measured position rather
        // than 0.
        view.findViewById<CardView>(R.id.supportInfo).post {
            animator = view.findViewById<CardView>(R.id.supportInfo).scrollYAnimator(view.findViewById<CardView>(R.id.supportInfo).bottom, 20000, 1)
            animator.start()
        }

        view.findViewById<TextView>(R.id.supportEmail).bind(offline) { textView, state -> textView.text = state.serviceProvider.supportEmail }
        view.findViewById<TextView>(R.id.generalEmail).bind(offline) { textView, state -> textView.text = state.serviceProvider.generalEmail }
        view.findViewById<TextView>(R.id.titleText).bind(offline) { textView, state -> textView.text = state.serviceProvider.name }
        view.findViewById<TextView>(R.id.address).bind(offline) { textView, state -> textView.text = state.serviceProvider.address?.formattedAddress }
        view.findViewById<TextView>(R.id.site).bind(offline) { textView, state -> textView.text = state.serviceProvider.site }
        view.findViewById<TextView>(R.id.description).bind(offline) { textView, state -> textView.text = state.serviceProvider.description }
        view.findViewById<TextView>(R.id.deviceType).bind(offline) { textView, state -> textView.text = state.deviceType }
        view.findViewById<TextView>(R.id.deviceBrand).bind(offline) { textView, state -> textView.text = state.deviceBrand }
        view.findViewById<TextView>(R.id.deviceModel).bind(offline) { textView, state -> textView.text = state.deviceModel }
        view.findViewById<TextView>(R.id.udid).bind(offline) { textView, state -> textView.text = state.uid }
        view.findViewById<TextView>(R.id.ethernetMac).bind(offline) { textView, state -> textView.text = state.ethernetMac }
        // Bound to the unsplit stream, so an OfflineState emission clears this field and publicIp
        // below, because the safe cast yields null.
        view.findViewById<TextView>(R.id.localIp).bind(model.state) { textView, state -> textView.text = (state as? SupportViewModel.OnlineState)?.localIp }
        view.findViewById<TextView>(R.id.publicIp).bind(model.state) { textView, state -> textView.text = (state as? SupportViewModel.OnlineState)?.publicIp }
        view.findViewById<TextView>(R.id.wifiMac).bind(offline) { textView, state -> textView.text = state.wifiMac }
        view.findViewById<TextView>(R.id.appVersion).bind(offline) { textView, state -> textView.text = state.appVersion }
        view.findViewById<TextView>(R.id.deviceSerial).bind(offline) { textView, state -> textView.text = state.deviceSerial }

        // Name and email change only when OnlineState items arrive.
        view.findViewById<TextView>(R.id.name).bind(online) { textView, state -> textView.text = state.name }
        view.findViewById<TextView>(R.id.email).bind(online) { textView, state -> textView.text = state.email }

        return view
    }
}
