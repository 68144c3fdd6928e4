package com.belvofen.webtv.client.repository.util

import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType

/**
 * The ids of the customer's service specs of the given service and content type (null matches
 * any), comma separated; "" when the customer has none.
 */
fun Customer.getServiceSpecIds(serviceType: ServiceType?, contentType: ContentType?): String = services
    .filter { (serviceType == null || it.type == serviceType) && (contentType == null || it.contentType == contentType) }
    .map { it.id }
    .distinct()
    .joinToString(",")
