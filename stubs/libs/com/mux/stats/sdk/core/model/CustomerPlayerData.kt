// Stand-in for Mux Data's player description (com.mux.stats.sdk), an analytics service not served here.
package com.mux.stats.sdk.core.model

class CustomerPlayerData {
    var environmentKey: String? = null
    var viewerUserId: String? = null
}
