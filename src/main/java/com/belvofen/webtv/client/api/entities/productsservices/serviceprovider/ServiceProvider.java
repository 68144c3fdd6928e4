/*
 * Holds an operator's name, texts, several email and web fields and its address. Each string
 * starts as an empty string, and only the address may be null. The fields are protected, so
 * subclasses can read and set them directly.
 */
package com.belvofen.webtv.client.api.entities.productsservices.serviceprovider;

import com.belvofen.webtv.client.api.entities.common.Address;

/**
 * The operator the customer buys from, with its contact data.
 */
public class ServiceProvider {
    protected String name = "";
    protected String title = "";
    protected String description = "";
    protected String supportEmail = "";
    protected String generalEmail = "";
    protected String email = "";
    protected String site = "";
    protected String www = "";
    protected Address address;

    public String getName() { return name; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getSupportEmail() { return supportEmail; }
    public String getGeneralEmail() { return generalEmail; }
    public String getEmail() { return email; }
    public String getSite() { return site; }
    public String getWww() { return www; }
    /** May be null. */
    public Address getAddress() { return address; }
}
