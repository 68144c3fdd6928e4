/*
 * Backs the general settings screen by reading and writing preferences through the preferences
 * repository and reading update channels from the config stream. The aspect ratio changes by
 * stepping through the enum from the stored value. checkForUpdates constructs an UpdateChecker and
 * keeps no reference to it.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.repository.ConfigRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.updater.UpdateChecker
import io.reactivex.Observable

/** General settings: update channels and check, default aspect ratio, exit confirmation, UI style. */
class DisplayAndAudioSettingsViewModel(app: Application) : AndroidViewModel(app) {
    private val preferences = PreferencesRepository.getInstance(app)
    private val config = ConfigRepository.getInstance(app).config

    val otaChannelsList: List<Config.OtaChannel>
        get() = config.blockingFirst().ota?.android?.channels.orEmpty()

    val defaultAspectRatio: Observable<AspectRatio> = preferences.aspectRatio

    val confirmExit: Observable<Boolean> = preferences.confirmForExit

    val isUiSwitcherAvailable: Boolean get() = preferences.isUISwitcherAvailable()

    fun setConfirmExit(confirm: Boolean) = preferences.setConfirmForExit(confirm)

    fun checkForUpdates() {
        UpdateChecker(getApplication(), true)
    }

    fun nextAspectRatio() = stepAspectRatio(1)

    fun previousAspectRatio() = stepAspectRatio(-1)

    /** Steps through the ratios in their order, round from the last to the first. */
    private fun stepAspectRatio(step: Int) {
        val ratios = AspectRatio.values()
        val current = preferences.aspectRatio.blockingFirst().ordinal
        // Adding ratios.size before the modulo keeps the index non-negative: with four ratios, for
        // example, and the first one stored, stepping -1 gives (0 - 1 + 4) % 4 = 3, the last one.
        preferences.setAspectRatio(ratios[(current + step + ratios.size) % ratios.size])
    }
}
