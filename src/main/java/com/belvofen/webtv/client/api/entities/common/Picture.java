package com.belvofen.webtv.client.api.entities.common;

import java.io.Serializable;

/**
 * An image of a content item. The server sends a path relative to config.content.url; the
 * repositories prefix it in place once per fetched object.
 */
public class Picture implements Serializable {
    private String path = "";

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
