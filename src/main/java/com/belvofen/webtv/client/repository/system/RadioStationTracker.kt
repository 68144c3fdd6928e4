/*
 * Keeps per-profile listening statistics for radio channels in the local database. Opening a
 * channel stamps a start time on that channel's row for the current profile, creating the row if
 * needed. Closing it adds the elapsed time to the listened total when the session lasted longer
 * than the minimum. Both methods return a Completable that does nothing until subscribed, and the
 * database work runs on the IO scheduler.
 */
package com.belvofen.webtv.client.repository.system

import android.content.Context
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.RadioChannelEntity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RadioStationTracker(private val context: Context) {

    companion object {
        /**
         * Sessions of this length (120000 ms) or shorter are not counted.
         */
        private val MIN_TRACK_TIME = TimeUnit.MINUTES.toMillis(2)
    }

    private val db = AppDatabase.getInstance(context)
    private val customerRepository = CustomerRepository.getInstance(context)

    fun notifyChannelOpened(id: String): Completable {
        return customerRepository.currentProfile
            .firstElement()
            .flatMapCompletable { profile ->
                val profileId = profile.value?.id ?: return@flatMapCompletable Completable.complete()

                Completable.fromAction {
                    val entity = db.featuredRadioChannelsDao.getSingle(id, profileId)
                        ?: RadioChannelEntity(
                            id,
                            profileId,
                        )

                    entity.timeAddedToMostListened = System.currentTimeMillis()

                    db.featuredRadioChannelsDao.insert(entity)
                }.subscribeOn(Schedulers.io())
            }
    }

    fun notifyChannelClosed(id: String): Completable {
        return customerRepository.currentProfile
            .firstElement()
            .flatMapCompletable { profile ->
                val profileId = profile.value?.id ?: return@flatMapCompletable Completable.complete()

                Completable.fromAction {
                    val entity = db.featuredRadioChannelsDao.getSingle(id, profileId)
                        ?: return@fromAction

                    val timeAdded = entity.timeAddedToMostListened ?: return@fromAction
                    val diff = System.currentTimeMillis() - timeAdded

                    // Example: a close 90 s after opening gives diff 90000, which is dropped.
                    // After 5 min, 300000 ms is added. Exactly 2 min is also dropped because the
                    // test is inclusive.
                    if (diff <= MIN_TRACK_TIME) {
                        return@fromAction
                    }

                    entity.listenedTime += diff

                    db.featuredRadioChannelsDao.insert(entity)
                }.subscribeOn(Schedulers.io())
            }
    }
}
