/*
 * Describes one radio channel as the radio endpoints return it. The category, genre, country and
 * language lists hold only ids; the group objects themselves come from the separate radio group
 * calls. logo and tags() derive display values from the stored lists without changing them.
 */
package com.belvofen.webtv.client.api.entities.contentitem.channel.radio

import com.belvofen.webtv.client.api.entities.common.Identifiable
import com.belvofen.webtv.client.api.entities.common.Picture
import com.google.gson.annotations.SerializedName
import java.util.Date

class RadioChannel : Identifiable<String> {
    override val id: String = ""
    val number: Int = 0
    val title: String = ""
    val rating: Double = 0.0
    val created: Date = Date(0)

    /** Minimum age times 100, e.g. 1800 for 18+. */
    @SerializedName("pgRating")
    val pGRating: Int = 0
    val logos: List<Picture> = emptyList()
    val backgrounds: List<Picture> = emptyList()
    private val tags: Set<String> = emptySet()

    /** Category, genre, country and language ids. */
    val categories: List<String> = emptyList()
    val genres: List<String> = emptyList()
    val countries: List<String> = emptyList()
    val languages: List<String> = emptyList()

    /**
     * Needed because the backing field takes the property name isCatchupAvailable, which differs
     * from the JSON key.
     */
    @SerializedName("catchupAvailable")
    val isCatchupAvailable: Boolean = false

    /** The first logo, or null. */
    val logo: Picture?
        get() = logos.firstOrNull()

    /** The tags joined for display. */
    fun tags() = tags.joinToString(", ")
}
