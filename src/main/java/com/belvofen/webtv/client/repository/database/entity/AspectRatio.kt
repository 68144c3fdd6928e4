package com.belvofen.webtv.client.repository.database.entity

/**
 * Picture shape chosen by the user. AUTO follows the video; DEFAULT defers to the next level of
 * settings (a channel's choice to the app's, the app's to the stream's). ratio is width to height.
 */
enum class AspectRatio(val ratio: Float, private val label: String) {
    SIXTEEN_TO_NINE(16f / 9f, "16:9"),
    FOUR_TO_THREE(4f / 3f, "4:3"),
    ASPECT_RATIO_AUTO(-1f, "Automatic"),
    ASPECT_RATIO_DEFAULT(-1f, "As in app settings");

    /** The label the settings show. */
    override fun toString() = label
}
