/*
 * Hosts a Leanback settings screen for one TV channel, whose id travels from the "channelId"
 * intent extra into the fragment's arguments. TvSettingsFragment binds the "aspectRatio" list
 * preference to TvRepository: it reads the channel's stored ratio into the list and writes each
 * valid choice back. The "settings" entry opens AppSettingsActivity. The read subscription is held
 * in a CompositeDisposable that is cleared when the fragment is destroyed.
 */
package com.belvofen.webtv.client.modern.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.leanback.preference.LeanbackPreferenceFragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.modern.util.ui.BaseActivity
import com.belvofen.webtv.client.modern.util.ui.BaseSettingsFragment
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class TvChannelPreferencesActivity : BaseActivity() {

    companion object {

        fun start(context: Context, channelId: String) {
            val intent = Intent(context, TvChannelPreferencesActivity::class.java)
            intent.putExtra("channelId", channelId)
            // Starting an activity from a non-Activity context, such as an application context,
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val channelId = intent.getStringExtra("channelId")

        // After recreation the fragment manager restores the existing fragment, so a replace here
        // would stack a second copy. Without a channelId nothing is added.
        if (savedInstanceState == null && channelId != null)
            fragmentManager.beginTransaction()
                    .replace(android.R.id.content, TvSettingsFragment.create(channelId))
                    .commit()

    }

    class TvSettingsFragment : BaseSettingsFragment() {

        companion object {

            /**
             * Keeping the id in arguments lets it survive fragment recreation, where constructor
             * parameters would be lost.
             */
            fun create(channelId: String) = TvSettingsFragment().apply {
                arguments = bundleOf("channelId" to channelId)
            }
        }

        override val preferenceResourceId: Int = R.xml.channel_preferences

        private val disposables = CompositeDisposable()

        /**
         * Lazy, because activity and arguments are not yet set when the fragment is constructed.
         */
        private val tvRepository: TvRepository by lazy { TvRepository.getInstance(activity) }
        private val channelId: String? by lazy { arguments.getString("channelId") }

        override fun onBindPreferences(target: LeanbackPreferenceFragment) {

            // The cast makes the XML contract strict: a missing "aspectRatio" key or another
            // preference type throws here.
            val aspectRatioPreference = target.findPreference<Preference>("aspectRatio")
                    as ListPreference
            val settingsButton = target.findPreference<Preference>("settings")

            settingsButton?.setOnPreferenceClickListener {
                startActivity(Intent(activity, AppSettingsActivity::class.java))
                true
            }

            setupAspectRatio(aspectRatioPreference)
        }

        private fun setupAspectRatio(pref: ListPreference) {
            // Values are enum names and entries are localized labels, built from the same values()
            // order so index i matches in both arrays.
            pref.entryValues = AspectRatio.values().map { it.name }.toTypedArray()
            pref.entries = AspectRatio.values().map { aspectRatioToString(it) }.toTypedArray()

            // Returning false rejects a value that matches no enum name, so the list keeps its old
            // selection. The write's subscription is not kept in disposables.
            pref.setOnPreferenceChangeListener { _, value ->
                val ratio = AspectRatio.values().firstOrNull { it.name == value.toString() }
                if (ratio != null) {
                    tvRepository.setTvChannelAspectRatio(channelId!!, ratio).subscribe()
                    true
                } else {
                    false
                }
            }

            // The summary and selection come from the stored ratio rather than from the click.
            disposables += tvRepository.geTvChannelLocalAspectRatio(channelId!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { ratio ->
                        try {
                            pref.value = ratio.name
                        } catch (e: IllegalStateException) {
                            // ignore
                        }
                        pref.summary = aspectRatioToString(ratio)
                    }
        }

        /**
         * The when is exhaustive over the enum, so a new AspectRatio constant stops compilation
         * until it gets a label.
         */
        private fun aspectRatioToString(ratio: AspectRatio) =
                when (ratio) {
                    AspectRatio.FOUR_TO_THREE -> getString(R.string.aspect_ratio_4_to_3)
                    AspectRatio.SIXTEEN_TO_NINE -> getString(R.string.aspect_ratio_16_to_9)
                    AspectRatio.ASPECT_RATIO_AUTO -> getString(R.string.aspect_ratio_auto)
                    AspectRatio.ASPECT_RATIO_DEFAULT -> getString(R.string.aspect_ratio_default)
                }

        override fun onDestroy() {
            // Disposing first stops emissions from touching the preference after the fragment is
            // gone.
            disposables.clear()
            super.onDestroy()
        }
    }
}
