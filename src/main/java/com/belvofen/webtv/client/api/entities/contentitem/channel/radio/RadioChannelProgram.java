package com.belvofen.webtv.client.api.entities.contentitem.channel.radio;

import java.util.Date;

/**
 * A programme of a radio channel.
 */
public class RadioChannelProgram {
    private String id;
    private Date start = new Date(0);
    private Date stop = new Date(0);

    /** May be null. */
    public String getId() { return id; }

    public boolean isCurrent() {
        long now = System.currentTimeMillis();
        return start.getTime() <= now && now < stop.getTime();
    }
}
