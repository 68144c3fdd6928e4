/*
 * The kinds of service a customer can hold; Customer matches on these values.
 */
package com.belvofen.webtv.client.api.entities.productsservices.service;

public enum ServiceType {
    LIVE_TV, CATCHUP_TV, NPVR, VOD, RADIO
}
