/*
 * A content group: id, title, order number and pictures; Identifiable lets it be found by id like
 * other groups.
 */
package com.belvofen.webtv.client.api.entities.contentgroup.category

import com.belvofen.webtv.client.api.entities.common.Identifiable
import com.belvofen.webtv.client.api.entities.common.Picture

class Category : Identifiable<String> {
    override val id: String = ""
    val title: String = ""
    val order: Int = 0
    val posters: List<Picture> = emptyList()
    val backgrounds: List<Picture> = emptyList()
}
