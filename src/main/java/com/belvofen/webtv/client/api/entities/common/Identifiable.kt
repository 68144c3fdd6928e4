package com.belvofen.webtv.client.api.entities.common

/**
 * Anything with an id, so lists of different groups can be searched alike.
 */
interface Identifiable<T> {
    val id: T
}
