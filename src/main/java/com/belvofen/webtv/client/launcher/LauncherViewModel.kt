/*
 * Exposes device apps and launcher promos to the UI as LiveData, with loading flags that switch to
 * false on the first emission from each source. Apps arrive in the user's order, and a second list
 * re-sorts them by built-in status and then by case-insensitive title. Promos are retried with a
 * delay after failures, narrowed to clip promos, and mapped to their player clips. The index-based
 * helpers read from the sorted list.
 */
package com.belvofen.webtv.client.launcher

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip
import com.belvofen.webtv.client.api.entities.promo.PromoType
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.PromosRepository
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toLiveData
import java.util.concurrent.TimeUnit

class LauncherViewModel(app: Application) : AndroidViewModel(app) {
  private val promosRepository = PromosRepository.getInstance(app)
  private val deviceRepository = DeviceRepository.getInstance(app)

  val arePromosLoading = MutableLiveData(true)
  val areAppsLoading = MutableLiveData(true)

  /**
   * List of [DeviceRepository.App]s in the user's order.
   */
  val appsUserOrdered = deviceRepository.apps
      .doOnNext { areAppsLoading.postValue(false) }
      .toLiveData()

  val apps = appsUserOrdered.map { list ->
    return@map list.sortedWith(compareBy({
          // sort built-in to the end
          it.isBuiltIn
        }, {
          // Ties on the built-in flag are ordered by lowercase title, so "apple" comes before
          // "Zebra".
          it.title.lowercase()
        }))
  }

  val promos = promosRepository.launcherPromos
      .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
      .map { it.filter { it.type == PromoType.PROMO_CLIP } }
      .doOnNext { arePromosLoading.postValue(false) }
      .toLiveData()

  val promoMediaSources: LiveData<List<MediaClip>> = promos.map { it.mapNotNull { it.promoType?.player } }

  fun getApp(index: Int) = apps.map { it.getOrNull(index) }
  fun startApp(index: Int) {
    // Does nothing if the sorted list has no value yet or the index is out of range.
    apps.value?.getOrNull(index)?.run { start() }
  }
}
