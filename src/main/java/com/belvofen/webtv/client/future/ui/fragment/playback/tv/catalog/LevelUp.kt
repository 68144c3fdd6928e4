package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

/** The "back" entry at the top of a catalog list: choosing it returns to the list above. */
object LevelUp
