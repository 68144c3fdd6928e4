package com.belvofen.webtv.client.modern.model.data

import android.content.Context
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider

/**
 * The operator's contact data built into the app, for when the server's is not available.
 */
class DefaultServiceProvider(context: Context) : ServiceProvider() {
    init {
        name = context.getString(R.string.service_provider_name)
        title = name
        description = context.getString(R.string.service_provider_description)
        supportEmail = context.getString(R.string.service_provider_support_email)
        email = context.getString(R.string.service_provider_email)
        generalEmail = email
        site = context.getString(R.string.service_provider_site)
        www = site
    }
}
