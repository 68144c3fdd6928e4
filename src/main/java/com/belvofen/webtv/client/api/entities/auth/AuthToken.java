/*
 * Holds a token type, access token and refresh token; with no setters, each stays an empty string
 * unless filled reflectively.
 */
package com.belvofen.webtv.client.api.entities.auth;

public class AuthToken {
    private String tokenType = "";
    private String accessToken = "";
    private String refreshToken = "";

    public String getTokenType() { return tokenType; }
    public String getAccessToken() { return accessToken; }
    public String getRefreshToken() { return refreshToken; }
}
