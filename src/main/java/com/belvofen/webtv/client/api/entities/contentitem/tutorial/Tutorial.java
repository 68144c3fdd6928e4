/*
 * Holds one tutorial's id, title, posters and backgrounds. The strings and lists start empty, and
 * the getters return the lists themselves rather than copies.
 */
package com.belvofen.webtv.client.api.entities.contentitem.tutorial;

import com.belvofen.webtv.client.api.entities.common.Picture;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Tutorial implements Serializable {
    private String id = "";
    private String title = "";
    private List<Picture> posters = new ArrayList<>();
    private List<Picture> backgrounds = new ArrayList<>();

    public String getId() { return id; }
    public String getTitle() { return title; }
    public List<Picture> getPosters() { return posters; }
    public List<Picture> getBackgrounds() { return backgrounds; }
}
