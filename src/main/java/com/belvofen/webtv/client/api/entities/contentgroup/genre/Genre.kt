/*
 * A genre with an id, title and pictures, but unlike Category no order number.
 */
package com.belvofen.webtv.client.api.entities.contentgroup.genre

import com.belvofen.webtv.client.api.entities.common.Identifiable
import com.belvofen.webtv.client.api.entities.common.Picture

class Genre : Identifiable<String> {
    override val id: String = ""
    val title: String = ""
    val posters: List<Picture> = emptyList()
    val backgrounds: List<Picture> = emptyList()
}
