package com.belvofen.webtv.client.api.entities.auth;

/**
 * A link that signs another device in to this account until it expires.
 */
public class OtherDeviceAuthData {
    private String uri = "";
    private long expiresIn;

    public String getUri() { return uri; }
    /** In seconds. */
    public long getExpiresIn() { return expiresIn; }
}
