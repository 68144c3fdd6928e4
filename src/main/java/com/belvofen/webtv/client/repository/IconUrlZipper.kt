/*
 * Merges an application list with a config by prefixing every icon path with the config's content
 * URL, shaped as an RxJava BiFunction for zip or combine.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.common.Application
import com.belvofen.webtv.client.api.entities.config.Config
import io.reactivex.functions.BiFunction

class IconUrlZipper: BiFunction<List<Application>, Config, List<Application>> {
    override fun apply(applications: List<Application>, config: Config): List<Application> {
        // Only the list is copied, while the Application and icon objects are the caller's own, so
        // the prefixed path is written into those shared instances.
        return ArrayList(applications).onEach { application ->
            application.icons.forEach { icon ->
                icon.path = config.content.url + icon.path
            }
        }
    }
}
