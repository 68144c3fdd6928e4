package com.belvofen.webtv.client.api.entities.productsservices.service;

import com.belvofen.webtv.client.api.entities.contentgroup.ContentType;

/**
 * A service the customer is entitled to; its id is the service spec id the content requests send.
 */
public class Service {
    private String id = "";
    private ServiceType type;
    private ContentType contentType;

    public String getId() { return id; }
    public ServiceType getType() { return type; }
    public ContentType getContentType() { return contentType; }
}
