/*
 * A video title for one episode, with a transient link back to its season that
 * TvShowSeason.getEpisodes sets.
 */
package com.belvofen.webtv.client.api.entities.contentitem.videotitle;

public class TvShowEpisode extends VideoTitle {
    private transient TvShowSeason parent;

    public TvShowSeason getParent() { return parent; }
    public void setParent(TvShowSeason parent) { this.parent = parent; }
}
