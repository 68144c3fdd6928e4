/*
 * Holds the address string that the ip endpoint answers with.
 */
package com.belvofen.webtv.client.api.entities.common;

public class Ip {
    private String ip = "";

    public String getIp() {
        return ip;
    }
}
