/*
 * Lists the kinds of action a playback screen handles as one sealed type, so a when over them can
 * cover each; only the favourites action carries data.
 */
package com.belvofen.webtv.client.modern.model.data

/** The buttons of a playback screen's action row. */
sealed class PlaybackActionType {
    class ActionPlayPause : PlaybackActionType()
    class ActionFavorites(val isFavorite: Boolean) : PlaybackActionType()
    object ActionProgramGuide : PlaybackActionType()
    object ActionSwitchSubtitlesAndAudio : PlaybackActionType()
    object Restart : PlaybackActionType()
    object ActionInfo : PlaybackActionType()
    object ActionRecord : PlaybackActionType()
}
