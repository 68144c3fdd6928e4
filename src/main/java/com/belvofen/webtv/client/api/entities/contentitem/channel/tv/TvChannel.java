/*
 * Holds one TV channel as plain fields with getters. Every string, date and collection starts
 * non-null: an empty string, the epoch date, or an empty list or set. Only the tags and the
 * catch-up flag have setters; everything else keeps the value it was filled with.
 */
package com.belvofen.webtv.client.api.entities.contentitem.channel.tv;

import com.belvofen.webtv.client.api.entities.common.Identifiable;
import com.belvofen.webtv.client.api.entities.common.Picture;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TvChannel implements Identifiable<String>, Serializable {
    private String id = "";
    private int number;
    private String title = "";
    private double rating;
    private Date created = new Date(0);
    private int pgRating;
    private long timeShift;
    /**
     * The getters return these lists and sets themselves, not copies, so a caller that edits one
     * changes the channel.
     */
    private List<Picture> logos = new ArrayList<>();
    private List<Picture> backgrounds = new ArrayList<>();
    private Set<String> tags = new HashSet<>();
    private List<String> categories = new ArrayList<>();
    private List<String> genres = new ArrayList<>();
    private List<String> countries = new ArrayList<>();
    private List<String> languages = new ArrayList<>();
    /**
     * Transient, so Java serialization drops it and a deserialized channel reads false until
     * setCatchupAvailable is called again.
     */
    private transient boolean catchupAvailable;

    @Override
    public String getId() { return id; }
    public int getNumber() { return number; }
    public String getTitle() { return title; }
    public double getRating() { return rating; }
    public Date getCreated() { return created; }
    /** Minimum age times 100, e.g. 1800 for 18+. */
    public int getPgRating() { return pgRating; }
    /** How far back live playback can be paused or rewound, in milliseconds. */
    public long getTimeShift() { return timeShift; }
    /**
     * A zero or negative time shift counts as none. For example, 0 gives false and 1800000 (30
     * minutes) gives true.
     */
    public boolean hasTimeShift() { return timeShift > 0; }
    public List<Picture> getLogos() { return logos; }
    /** The first logo, or null. */
    public Picture getLogo() { return logos.isEmpty() ? null : logos.get(0); }
    public List<Picture> getBackgrounds() { return backgrounds; }
    public Set<String> getTags() { return tags; }
    /**
     * Stores the given set as is, so passing null makes getTags return null.
     */
    public void setTags(Set<String> tags) { this.tags = tags; }
    /** Category, genre, country and language ids. */
    public List<String> getCategories() { return categories; }
    public List<String> getGenres() { return genres; }
    public List<String> getCountries() { return countries; }
    public List<String> getLanguages() { return languages; }
    public boolean isCatchupAvailable() { return catchupAvailable; }
    public void setCatchupAvailable(boolean catchupAvailable) { this.catchupAvailable = catchupAvailable; }
}
