package com.belvofen.webtv.client.future.ui.veiw.epg.entity

/** One cell of the guide: a programme of a channel row. */
class ProgramGuideSchedule<T>(val program: T)
