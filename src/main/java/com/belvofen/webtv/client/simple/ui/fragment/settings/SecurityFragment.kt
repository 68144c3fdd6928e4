/*
 * Settings screen for changing the PIN and the parental control level. The change-PIN row opens
 * the PIN activity and shows a toast on success. The repository's current-profile stream fills in
 * the rating summary and binds the level row, which asks for the PIN before showing a level
 * picker. Picking a level reads the profile once and writes it back with only the restriction
 * changed. All subscriptions go into one composite that is cleared when the view is destroyed.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.util.toast

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import java.util.Locale

class SecurityFragment : Fragment() {


    private val disposables = CompositeDisposable()
    /**
     * Lazy because requireContext() throws until the fragment is attached.
     */
    private val customerRepository by lazy { CustomerRepository.getInstance(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_security_simple, container, false)

        view.findViewById<LinearLayout>(R.id.changePin).setOnClickListener {
            val ctx = context ?: return@setOnClickListener
            PinCodeInputActivity.changePin(ctx) { ctx.toast(R.string.pin_changed_successfully) }
        }

        // Runs on every profile emission, so the summary stays current, and the click listener is
        // replaced each time rather than added again.
        disposables += customerRepository.currentProfile
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val profile = it.value
                // A restriction level of 1000 means parental control is off
                val summary = (if (profile?.parentalRestrictions == 1000)  getString(R.string.off).uppercase(Locale.getDefault())
                        else "${profile?.parentalRestrictions}+")
                view.findViewById<TextView>(R.id.pgLevelSummary).text = getString(R.string.parental_control_rating_is_set_to, summary)

                view.findViewById<LinearLayout>(R.id.pgLevel).setOnClickListener { clicked ->
                    PinCodeInputActivity.show(clicked.context) { ok -> if (ok) showPgLevelEdit() }
                }
            }

        return view
    }

    internal fun showPgLevelEdit() {
        // Items and values are parallel arrays, so position 2 maps "12+" to 12 and OFF maps to
        // 1000, matching the summary check.
        val items = arrayOf(getString(R.string.off).uppercase(Locale.getDefault()), "8+", "12+", "15+", "18+")
        val values = intArrayOf(1000, 8, 12, 15, 18)

        AlertDialog.Builder(requireContext())
            .setItems(items) { _, position ->
                val value = values[position]
                // firstElement takes only the current profile, so the write happens once; if the
                // profile holds no value, nothing is updated.
                disposables += customerRepository.currentProfile.firstElement().flatMapCompletable { profile ->
                    profile.value?.let {
                        customerRepository.updateProfile(it.id, it.name, it.iconUrl, value, it.requirePin)
                    } ?: Completable.complete()
                }.subscribe({}, { e -> Log.e("SecurityFragment", "Parental level update failed", e) })
            }
            .setTitle(R.string.parental_control_level)
            .show()
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the composite usable if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

}
