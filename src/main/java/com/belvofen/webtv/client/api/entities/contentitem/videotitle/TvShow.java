package com.belvofen.webtv.client.api.entities.contentitem.videotitle;

import java.util.ArrayList;
import java.util.List;

public class TvShow extends VideoTitle {
    private List<TvShowSeason> seasons = new ArrayList<>();
    private transient int newSeasonPosition = -1;

    /** Filled only when the show is asked with expand; each season knows this show. */
    public List<TvShowSeason> getSeasons() {
        for (TvShowSeason season : seasons) season.setParent(this);
        return seasons;
    }

    /** Index of the first new season, -1 when there is none; set by refreshNewSeasonsCount. */
    public int getNewSeasonPosition() { return newSeasonPosition; }

    public void refreshNewSeasonsCount() {
        newSeasonPosition = -1;
        for (int i = 0; i < seasons.size() && newSeasonPosition < 0; i++) {
            if (seasons.get(i).isNew()) newSeasonPosition = i;
        }
    }
}
