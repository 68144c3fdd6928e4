/*
 * Holds one ready-formatted address string, empty when none arrives.
 */
package com.belvofen.webtv.client.api.entities.common;

public class Address {
    private String formattedAddress = "";

    public String getFormattedAddress() { return formattedAddress; }
}
