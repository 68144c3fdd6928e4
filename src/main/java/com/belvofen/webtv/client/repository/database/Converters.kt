/*
 * Stores an AspectRatio as its ordinal, so reordering the constants changes what stored rows mean;
 * an int with no matching ordinal, such as -1, reads back as ASPECT_RATIO_DEFAULT.
 */
package com.belvofen.webtv.client.repository.database

import androidx.room.TypeConverter
import com.belvofen.webtv.client.repository.database.entity.AspectRatio

object Converters {
    @JvmStatic
    @TypeConverter
    fun toInt(aspectRatio: AspectRatio): Int = aspectRatio.ordinal

    @JvmStatic
    @TypeConverter
    fun toAspectRatio(value: Int): AspectRatio = AspectRatio.values().getOrElse(value) { AspectRatio.ASPECT_RATIO_DEFAULT }
}
