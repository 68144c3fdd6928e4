package com.belvofen.webtv.client.api.entities.contentitem.channel.radio;

import java.util.Date;

/**
 * A programme of a radio channel.
 */
public class RadioChannelProgram {
    private Date start = new Date(0);
    private Date stop = new Date(0);

    public boolean isCurrent() {
        long now = System.currentTimeMillis();
        return start.getTime() <= now && now < stop.getTime();
    }
}
