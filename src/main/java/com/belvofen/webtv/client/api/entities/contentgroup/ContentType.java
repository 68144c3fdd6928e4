package com.belvofen.webtv.client.api.entities.contentgroup;

/**
 * Kind of content a service spec, promo or group belongs to.
 */
public enum ContentType {
    ALL, APP, TV, MOVIE, TV_SHOW, RADIO
}
