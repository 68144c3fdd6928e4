package com.belvofen.webtv.client.future.ui.viewmodel

/** A tap on the version row of the info list. */
internal class VersionClickAction(private val model: InfoViewModel) : () -> Unit {
    override fun invoke() = model.onVersionClick()
}
