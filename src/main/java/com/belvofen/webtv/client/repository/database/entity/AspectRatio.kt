package com.belvofen.webtv.client.repository.database.entity

/**
 * Picture shape chosen by the user. AUTO follows the video; DEFAULT defers to the next level of
 * settings (a channel's choice to the app's, the app's to the stream's). ratio is width to height.
 */
enum class AspectRatio(val ratio: Float) {
    SIXTEEN_TO_NINE(16f / 9f),
    FOUR_TO_THREE(4f / 3f),
    ASPECT_RATIO_AUTO(-1f),
    ASPECT_RATIO_DEFAULT(-1f)
}
