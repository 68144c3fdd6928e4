package com.belvofen.webtv.client.modern.model.data

/** The items of one screen row; subclasses name what the row holds. */
open class Row<T>(items: List<T>) : List<T> by items
