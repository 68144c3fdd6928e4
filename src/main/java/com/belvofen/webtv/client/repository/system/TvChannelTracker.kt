/*
 * Keeps per-profile viewing statistics for TV channels in the local database. Opening a channel
 * stamps both the most-watched start time and the recent time on the profile's row, creating the
 * row if it is missing. Closing adds the elapsed time to the watched total if it exceeds the
 * minimum. A single isOpened flag, shared by all channel ids, is set only after an open completes
 * and cleared after a close completes. Work runs on the IO scheduler once the returned Completable
 * is subscribed.
 */
package com.belvofen.webtv.client.repository.system

import android.content.Context
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.TvChannelEntity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class TvChannelTracker(private val context: Context) {

    companion object {
        private val MIN_TRACK_TIME = TimeUnit.MINUTES.toMillis(2)
    }

    private val db = AppDatabase.getInstance(context)
    private val customerRepository = CustomerRepository.getInstance(context)

    private var isOpened = false

    fun notifyChannelOpened(id: String): Completable {
        return customerRepository.currentProfile
            .firstElement()
            .flatMapCompletable { profile ->
                val profileId = profile.value?.id ?: return@flatMapCompletable Completable.complete()

                Completable.fromAction {
                    val entity = db.featuredChannelsDao.getSingle(id, profileId)
                        ?: TvChannelEntity(
                            id,
                            profileId,
                        )

                    entity.timeAddedToMostWatched = System.currentTimeMillis()
                    entity.timeAddedToRecent = System.currentTimeMillis()

                    db.featuredChannelsDao.insert(entity)
                }.subscribeOn(Schedulers.io())
            }
            .doOnComplete {
                isOpened = true
            }
    }

    fun notifyChannelClosed(id: String): Completable {
        // The flag is read when this method is called, not when the returned Completable is
        // subscribed.
        return if (!isOpened) {
            Completable.complete()
        } else {
            customerRepository.currentProfile
                .firstElement()
                .flatMapCompletable { profile ->
                    val profileId = profile.value?.id ?: return@flatMapCompletable Completable.complete()

                    Completable.fromAction {
                        val entity = db.featuredChannelsDao.getSingle(id, profileId)
                            ?: return@fromAction

                        val timeAdded = entity.timeAddedToMostWatched ?: return@fromAction
                        val diff = System.currentTimeMillis() - timeAdded

                        // Example: 3 min of watching gives diff 180000, which is above 120000, so
                        // 180000 is added to watchedTime. A session of 2 min or less is discarded.
                        if (diff <= MIN_TRACK_TIME) {
                            return@fromAction
                        }

                        entity.watchedTime += diff

                        db.featuredChannelsDao.insert(entity)
                    }.subscribeOn(Schedulers.io())
                }
                .doOnComplete {
                    isOpened = false
                }
        }
    }
}
