/*
 * Describes a movie or other video title as fields with getters and derives a few values from
 * them: whether it is new, the runtime split into hours and minutes, the first poster and
 * background, and the tags joined into one line. Strings and collections start non-null except
 * plotSimple and mpaaRating. The getters return the collections themselves, not copies. Show,
 * season and episode classes extend it and rely on isNew to find their first new child.
 */
package com.belvofen.webtv.client.api.entities.contentitem.videotitle;

import com.belvofen.webtv.client.api.entities.common.Identifiable;
import com.belvofen.webtv.client.api.entities.common.Picture;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * A movie, and the base of TV shows, seasons and episodes.
 */
public class VideoTitle implements Identifiable<String>, Serializable {
    /** How long a title counts as new after it was added. */
    private static final long NEW_PERIOD = TimeUnit.DAYS.toMillis(14);

    private String id = "";
    private String title = "";
    private int year;
    private String plot = "";
    private String plotSimple;
    private String synopsis = "";
    private String description = "";
    private String mpaaRating;
    private double rating;
    private int pgRating;
    private int runtime;
    private Date created = new Date(0);
    private List<Picture> posters = new ArrayList<>();
    private List<Picture> backgrounds = new ArrayList<>();
    private List<Picture> screenshots = new ArrayList<>();
    private Set<String> tags = new HashSet<>();
    private Set<String> genres = new HashSet<>();
    private Set<String> categories = new HashSet<>();
    private Set<String> countries = new HashSet<>();
    private Set<String> languages = new HashSet<>();
    private Set<String> directors = new HashSet<>();
    private Set<String> producers = new HashSet<>();
    private Set<String> studios = new HashSet<>();
    /**
     * Cast as shown does not override equals or hashCode, so two Cast entries with the same name
     * stay distinct in this set.
     */
    private Set<Cast> cast = new HashSet<>();
    private List<MediaClip> trailers = new ArrayList<>();

    @Override
    public String getId() { return id; }
    public String getTitle() { return title; }
    public int getYear() { return year; }
    public String getPlot() { return plot; }
    /** A shorter plot; may be null. */
    public String getPlotSimple() { return plotSimple; }
    public String getSynopsis() { return synopsis; }
    public String getDescription() { return description; }
    /** The MPAA rating ("PG-13"); may be null. */
    public String getMpaaRating() { return mpaaRating; }
    /** 0 to 1. */
    public double getRating() { return rating; }
    /** Minimum age times 100, e.g. 1800 for 18+. */
    public int getPGRating() { return pgRating; }

    /** Length in seconds. */
    public int getRuntime() { return runtime; }
    /**
     * Whole hours, rounded down: 5400 seconds gives 1.
     */
    public long getDurationHours() { return TimeUnit.SECONDS.toHours(runtime); }
    /**
     * Minutes left after the whole hours. For 5400 seconds, 90 minutes modulo 60 gives 30, so
     * together with getDurationHours this reads 1 h 30 min.
     */
    public Long getDurationMinutes() { return TimeUnit.SECONDS.toMinutes(runtime) % 60; }

    /**
     * A title created 13 days ago is new, but one created exactly 14 days ago is not. The default
     * epoch date is never new, and a created date in the future counts as new.
     */
    public boolean isNew() { return System.currentTimeMillis() - created.getTime() < NEW_PERIOD; }

    public List<Picture> getPosters() { return posters; }
    public List<Picture> getBackgrounds() { return backgrounds; }
    public List<Picture> getScreenshots() { return screenshots; }
    /** The first poster, or null. */
    public Picture getPoster() { return posters.isEmpty() ? null : posters.get(0); }
    /** The first background, or null. */
    public Picture getBackground() { return backgrounds.isEmpty() ? null : backgrounds.get(0); }

    /**
     * tags() joins this set with ", ". A HashSet keeps no set order, so the order of the joined
     * text follows the set's iteration.
     */
    public Set<String> getTags() { return tags; }
    /** The tags on one line, as the movie cards show them. */
    public String tags() { return String.join(", ", tags); }
    /** Genre, category, country and language ids. */
    public Set<String> getGenres() { return genres; }
    public Set<String> getCategories() { return categories; }
    public Set<String> getCountries() { return countries; }
    public Set<String> getLanguages() { return languages; }
    public Set<String> getDirectors() { return directors; }
    public Set<String> getProducers() { return producers; }
    public Set<String> getStudios() { return studios; }
    public Set<Cast> getCast() { return cast; }
    public List<MediaClip> getTrailers() { return trailers; }
}
