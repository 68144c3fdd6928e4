package com.belvofen.webtv.client.api.entities.contentitem

import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import java.io.Serializable

/**
 * Playback settings the app attaches to a stream.
 */
data class MediaStreamConfiguration(val aspectRatio: AspectRatio = AspectRatio.ASPECT_RATIO_DEFAULT) : Serializable
