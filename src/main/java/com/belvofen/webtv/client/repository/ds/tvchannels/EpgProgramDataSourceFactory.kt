/*
 * Loads one calendar day of a channel's programme guide per page for a page-keyed paging source,
 * with each page keyed by its Date. Each load asks the TV repository for that day's programs,
 * takes the first emission and wraps it with the key of the neighbouring day. Before a page is
 * returned, empty placeholder programs fill every gap so that the page covers the day from
 * midnight to 23:59:59.999. Then every entry, placeholders included, longer than three hours is
 * cut into pieces of at most three hours.
 */
package com.belvofen.webtv.client.repository.ds.tvchannels

import android.content.Context

import androidx.paging.PageKeyedDataSource

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.ds.BasePagedDataSourceFactory
import com.belvofen.webtv.client.repository.util.toCalendar

import io.reactivex.Single

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class EpgProgramDataSourceFactory(val date: Date,
                                  context: Context,
                                  val channelId: String)
    : BasePagedDataSourceFactory<TvChannelProgram, Date>() {

    private val tvRepository: TvRepository = TvRepository.getInstance(context)

    override fun getInitialData(params: PageKeyedDataSource.LoadInitialParams<Date>)
            : Single<BasePagedDataSourceFactory.InitialResult<TvChannelProgram, Date>> {
        return tvRepository
                .getProgramsForChannel(channelId, date)
                .map { programs ->
                    val nextDate = add(date, Calendar.DATE, 1)
                    val prevDate = add(date, Calendar.DATE, -1)
                    BasePagedDataSourceFactory.InitialResult(prevDate, nextDate, programs.fillGapsAndSplitIfNeeded(date))
                }
                .firstOrError()
    }

    /**
     * Loads the day in params.key and returns the following day as the key for the next page.
     */
    override fun getNextData(params: PageKeyedDataSource.LoadParams<Date>)
            : Single<BasePagedDataSourceFactory.PagedResult<TvChannelProgram, Date>> {
        return tvRepository
                .getProgramsForChannel(channelId, params.key)
                .map { programs ->
                    val nextDate = add(params.key, Calendar.DATE, 1)
                    BasePagedDataSourceFactory.PagedResult(nextDate, programs.fillGapsAndSplitIfNeeded(params.key))
                }
                .firstOrError()
    }

    /**
     * Mirrors getNextData but moves the key one day back.
     */
    override fun getPreviousData(params: PageKeyedDataSource.LoadParams<Date>)
            : Single<BasePagedDataSourceFactory.PagedResult<TvChannelProgram, Date>> {
        return tvRepository
                .getProgramsForChannel(channelId, params.key)
                .map { programs ->
                    val prevDate = add(params.key, Calendar.DATE, -1)
                    BasePagedDataSourceFactory.PagedResult(prevDate, programs.fillGapsAndSplitIfNeeded(params.key))
                }
                .firstOrError()
    }

    /**
     * Gaps are filled before splitting, so a long placeholder such as an empty night is also cut
     * into three-hour pieces.
     */
    private fun List<TvChannelProgram>.fillGapsAndSplitIfNeeded(date: Date): List<TvChannelProgram> {
        return this
                .fillGaps(date)
                .splitIfNeeded()
    }

    /**
     * Gaps are measured between neighbours in list order, so overlapping or out-of-order
     * neighbours give a non-positive gap, which emptyProgram turns into null.
     */
    private fun List<TvChannelProgram>.fillGaps(date: Date): List<TvChannelProgram> {
        val output = mutableListOf<TvChannelProgram?>()
        // Day bounds come from a default-time-zone Calendar, so midnight is local midnight.
        val dayStart = date.copy(hour = 0, minute = 0, second = 0, millisecond = 0)
        val dayEnd = date.copy(hour = 23, minute = 59, second = 59, millisecond = 999)
        if (isEmpty()) {
            // A day with no programs becomes a single placeholder spanning the whole day.
            return listOfNotNull(emptyProgram(dayStart, dayEnd))
        }
        // For example, programs at 06:00-08:00 and 09:00-10:00 produce placeholders at
        // 00:00-06:00, 08:00-09:00 and 10:00-23:59:59.999.
        onEachIndexed { index, current ->
            val prev = getOrNull(index - 1)
            val next = getOrNull(index + 1)

            // Placeholders may be null; these nulls are dropped at the end.
            output += if (prev == null)
                emptyProgram(dayStart, current.start)
            else
                emptyProgram(prev.stop, current.start)

            output += current

            // If the last program runs past dayEnd, the trailing gap is negative and no
            // placeholder is added.
            if (next == null) output += emptyProgram(current.stop, dayEnd)
        }

        return output.filterNotNull()
    }

    private fun List<TvChannelProgram>.splitIfNeeded(): List<TvChannelProgram> {
        return this.flatMap { it.splitIfNeeded() }
    }

    /**
     * Recursively split a given [TvChannelProgram] program to several programs with duration not greater than [maxProgramDuration].
     */
    private fun TvChannelProgram.splitIfNeeded(): List<TvChannelProgram> {
        // A 7-hour program becomes 3h, 3h and 1h pieces, while a program of exactly 3 hours stays
        // whole.
        return if (duration <= maxProgramDuration)
            listOf(this)
        else {
            val splitted = mutableListOf<TvChannelProgram>()
            // Each piece keeps the program's other data through copy and only changes its times.
            splitted += copy(start, start + maxProgramDuration)
            val begin = start + maxProgramDuration
            val end = stop
            splitted += copy(begin, end).splitIfNeeded()
            splitted
        }
    }

    companion object {
        /**
         * The cap is 10,800,000 ms.
         */
        private val maxProgramDuration = TimeUnit.HOURS.toMillis(3)

        /**
         * Copies this program with the given start and stop times.
         */
        private fun TvChannelProgram.copy(start: Date, stop: Date): TvChannelProgram {
            // Builds from this program and overrides only the start and stop.
            val result = TvChannelProgram(this)
            result.start = start
            result.stop = stop
            return result
        }

        private inline fun <reified T> List<T>.forEachSectioned(onSection: (prev: T?, current: T, next: T?) -> Unit) {
            forEachIndexed { index, current ->
                onSection(getOrNull(index - 1), current, getOrNull(index + 1))
            }
        }

        private operator fun Date.plus(millis: Long): Date = Date(time + millis)

        /**
         * Calendar arithmetic rolls over month and year ends, so adding a day to 31 December gives
         * 1 January.
         */
        private fun add(date: Date, calendarField: Int, amount: Int): Date {
            val calendar = date.toCalendar()
            calendar.add(calendarField, amount)
            return calendar.time
        }

        /**
         * A zero or negative span yields null, which fillGaps filters out, so no zero-length
         * placeholders appear.
         */
        private fun emptyProgram(start: Date, stop: Date): TvChannelProgram? {
            val duration = stop.time - start.time
            if (duration <= 0)
                return null

            val program = TvChannelProgram()

            program.start = start
            program.stop = stop

            return program
        }


        /**
         * Reads the field through a default-time-zone Calendar, matching how copy writes fields.
         */
        private operator fun Date.get(calendarField: Int): Int {
            val calendar = Calendar.getInstance()
            calendar.time = this
            return calendar[calendarField]
        }

        /**
         * Any field that is not passed keeps this date's value, so copy(hour = 0, ...) keeps the
         * same local day. All seven fields are set, so the current time held by the new Calendar
         * leaves no trace in the result.
         */
        private fun Date.copy(
                year: Int = this[Calendar.YEAR],
                month: Int = this[Calendar.MONTH],
                day: Int = this[Calendar.DAY_OF_MONTH],
                hour: Int = this[Calendar.HOUR_OF_DAY],
                minute: Int = this[Calendar.MINUTE],
                second: Int = this[Calendar.SECOND],
                millisecond: Int = this[Calendar.MILLISECOND]
        ): Date {
            val calendar = Calendar.getInstance()
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month

            calendar[Calendar.DAY_OF_MONTH] = day

            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = minute
            calendar[Calendar.SECOND] = second
            calendar[Calendar.MILLISECOND] = millisecond
            return calendar.time
        }

    }

}
