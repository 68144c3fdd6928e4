package com.belvofen.webtv.client.modern.model.data

/** A row that shows a failed load with a retry. */
class ErrorRow(val error: Throwable) : androidx.leanback.widget.Row()
