/*
 * Callbacks for loading the guide. ProgramsChannelsCombiner joins the two lists into the map the
 * screen shows; then ProgramsLoaded publishes that map or ProgramsLoadFailed reports the error.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.future.ui.veiw.epg.ProgramGuideFragment

/** The day's programmes sorted under their channels, in channel order. */
internal class ProgramsChannelsCombiner(programs: List<TvChannelProgram>, channels: List<TvChannel>) {
    /**
     * Programmes keep their list order within a channel. Channels without programmes get an empty
     * list, and programmes whose channelId matches no channel are dropped: p1 on c2 and p2 on c9,
     * with channels [c1, c2], give {c1: [], c2: [p1]}.
     */
    val data: Map<TvChannel, List<TvChannelProgram>> = programs.groupBy { it.channelId }
        .let { byChannel -> channels.associateWith { byChannel[it.id].orEmpty() } }
}

internal class ProgramsLoaded(private val model: EpgViewModel) : (ProgramsChannelsCombiner) -> Unit {
    override fun invoke(result: ProgramsChannelsCombiner) {
        model.isLoaded = true
        model.data.postValue(result.data)
        model.state.postValue(ProgramGuideFragment.State.Content)
    }
}

internal class ProgramsLoadFailed(private val model: EpgViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Only the state changes, so data already posted stays as it was.
        model.state.postValue(ProgramGuideFragment.State.Error(error))
    }
}
