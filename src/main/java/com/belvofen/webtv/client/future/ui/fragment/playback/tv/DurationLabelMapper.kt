package com.belvofen.webtv.client.future.ui.fragment.playback.tv

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram

/** The programme's date and air time, as shown above the catch-up seek bar. */
internal fun durationLabelMapper(fragment: TvProgramPlaybackFragment): (TvChannelProgram) -> String =
    { program -> program.getTimeLabel(fragment.requireContext(), true) }
