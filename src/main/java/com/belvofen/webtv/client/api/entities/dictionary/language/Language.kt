/*
 * A language dictionary entry keyed by id, with a name, a sort order and images, none of them null
 * by default.
 */
package com.belvofen.webtv.client.api.entities.dictionary.language

import com.belvofen.webtv.client.api.entities.common.Identifiable
import com.belvofen.webtv.client.api.entities.common.Picture

class Language : Identifiable<String> {
    override val id: String = ""
    val name: String = ""
    val order: Int = 0
    val images: List<Picture> = emptyList()
}
