/*
 * A country dictionary entry keyed by id. The name may be null, and images default to an empty
 * list.
 */
package com.belvofen.webtv.client.api.entities.dictionary.country

import com.belvofen.webtv.client.api.entities.common.Identifiable
import com.belvofen.webtv.client.api.entities.common.Picture

class Country : Identifiable<String> {
    override val id: String = ""
    val name: String? = null
    val images: List<Picture> = emptyList()
}
