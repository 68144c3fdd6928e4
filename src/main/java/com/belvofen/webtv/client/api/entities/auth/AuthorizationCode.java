package com.belvofen.webtv.client.api.entities.auth;

/**
 * A device code: the user opens authorizationUrl elsewhere and confirms, while the device polls
 * the token with deviceCode until it expires.
 */
public class AuthorizationCode {
    private String deviceCode = "";
    private String authorizationUrl = "";
    private String qrCodeUrl = "";
    private long expiresIn;

    public String getDeviceCode() { return deviceCode; }
    public String getAuthorizationUrl() { return authorizationUrl; }
    /** The address of a QR image of authorizationUrl. */
    public String getQrCodeUrl() { return qrCodeUrl; }
    /** In seconds. */
    public long getExpiresIn() { return expiresIn; }
}
