/*
 * Holds icon pictures; getIcons returns the stored list itself, not a copy.
 */
package com.belvofen.webtv.client.api.entities.common;

import java.util.ArrayList;
import java.util.List;

public class Application {
    private List<Picture> icons = new ArrayList<>();

    public List<Picture> getIcons() {
        return icons;
    }
}
