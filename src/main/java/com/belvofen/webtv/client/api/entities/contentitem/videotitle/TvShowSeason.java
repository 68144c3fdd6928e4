package com.belvofen.webtv.client.api.entities.contentitem.videotitle;

import java.util.ArrayList;
import java.util.List;

public class TvShowSeason extends VideoTitle {
    private List<TvShowEpisode> episodes = new ArrayList<>();
    private transient TvShow parent;
    private transient int newEpisodesCount;

    public List<TvShowEpisode> getEpisodes() { return episodes; }
    public TvShow getParent() { return parent; }
    public void setParent(TvShow parent) { this.parent = parent; }

    public int getNewEpisodesCount() { return newEpisodesCount; }

    public void refreshNewEpisodesCount() {
        newEpisodesCount = 0;
        for (TvShowEpisode episode : episodes) {
            if (episode.isNew()) newEpisodesCount++;
        }
    }
}
