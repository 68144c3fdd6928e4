package com.belvofen.webtv.client.api.entities.contentitem.videotitle;

import java.io.Serializable;

/**
 * A person appearing in a title; shown by name.
 */
public class Cast implements Serializable {
    private String name = "";

    public String getName() { return name; }

    @Override
    public String toString() { return name; }
}
