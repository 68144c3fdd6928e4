/*
 * A season holding its episodes. Reading getEpisodes points each episode back at this season, and
 * refreshNewEpisodesCount stores the index of the first episode that isNew reports as new.
 */
package com.belvofen.webtv.client.api.entities.contentitem.videotitle;

import java.util.ArrayList;
import java.util.List;

public class TvShowSeason extends VideoTitle {
    private List<TvShowEpisode> episodes = new ArrayList<>();
    private transient TvShow parent;
    private transient int newEpisodePosition = -1;

    /** Each episode knows this season. */
    public List<TvShowEpisode> getEpisodes() {
        for (TvShowEpisode episode : episodes) episode.setParent(this);
        return episodes;
    }
    public TvShow getParent() { return parent; }
    public void setParent(TvShow parent) { this.parent = parent; }

    /** Index of the first new episode, -1 when there is none; set by refreshNewEpisodesCount. */
    public int getNewEpisodePosition() { return newEpisodePosition; }

    public void refreshNewEpisodesCount() {
        newEpisodePosition = -1;
        // The loop stops at the first hit. With new flags false, true, true, the position becomes
        // 1, and with no new episodes it stays -1.
        for (int i = 0; i < episodes.size() && newEpisodePosition < 0; i++) {
            if (episodes.get(i).isNew()) newEpisodePosition = i;
        }
    }
}
