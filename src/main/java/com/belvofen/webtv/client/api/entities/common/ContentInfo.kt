package com.belvofen.webtv.client.api.entities.common

/**
 * The content a device is watching, reported to the device-online limit check.
 */
class ContentInfo(val id: String, val type: Type) {
    val contentId get() = id
    val contentType get() = type

    enum class Type { TV, RADIO, TV_SHOW }
}
