package com.belvofen.webtv.client.api.entities.common;

/**
 * Version of the server API.
 */
public class Version {
    private String version = "";

    public String getVersion() {
        return version;
    }
}
