/*
 * Models one guide programme by its start and stop times and derives timing from the system clock:
 * whether it is current or past, how far it has played, and a localized time label. Programmes can
 * be chained through next and previous and linked to their channel through parent. The copy
 * constructor carries these links over by reference. The catch-up flag is computed from a Window,
 * and like the neighbour links it is transient, so Java serialization drops it. Parent is not
 * transient, so serializing a programme also serializes its channel.
 */
package com.belvofen.webtv.client.api.entities.contentitem.channel.tv;

import com.belvofen.webtv.client.api.entities.contentitem.Window;

import android.content.Context;
import android.text.format.DateFormat;

import java.io.Serializable;
import java.util.Date;

/**
 * A programme of the guide. next, previous and parent are set by the app, not the server.
 */
public class TvChannelProgram implements Serializable {
    private String id = "";
    private String channelId = "";
    private String title = "";
    private String description = "";
    private Date start = new Date(0);
    private Date stop = new Date(0);
    private transient boolean catchupAvailable;
    private transient TvChannelProgram next;
    private transient TvChannelProgram previous;
    private TvChannel parent;

    public TvChannelProgram() {
    }

    /**
     * Shallow copy: the Date objects, the neighbour links and the parent are shared with other, so
     * mutating a shared Date affects both programmes.
     */
    public TvChannelProgram(TvChannelProgram other) {
        id = other.id;
        channelId = other.channelId;
        title = other.title;
        description = other.description;
        start = other.start;
        stop = other.stop;
        catchupAvailable = other.catchupAvailable;
        next = other.next;
        previous = other.previous;
        parent = other.parent;
    }

    public String getId() { return id; }
    public String getChannelId() { return channelId; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }

    public Date getStart() { return start; }
    public void setStart(Date start) { this.start = start; }
    public Date getStop() { return stop; }
    public void setStop(Date stop) { this.stop = stop; }

    /** In milliseconds. */
    public long getDuration() { return stop.getTime() - start.getTime(); }

    /**
     * Half-open interval. A programme from 10:00 to 11:00 is current at 10:00 but not at 11:00,
     * which is when isPast turns true.
     */
    public boolean isCurrent() {
        long now = System.currentTimeMillis();
        return start.getTime() <= now && now < stop.getTime();
    }

    public boolean isPast() { return stop.getTime() <= System.currentTimeMillis(); }

    /** "10:00 - 11:30", with the date first when withDate. */
    public String getTimeLabel(Context context, boolean withDate) {
        // Android's DateFormat follows the device locale and its 12- or 24-hour setting.
        java.text.DateFormat time = DateFormat.getTimeFormat(context);
        String label = time.format(start) + " - " + time.format(stop);
        return withDate ? DateFormat.getDateFormat(context).format(start) + " " + label : label;
    }

    /** Milliseconds played so far, between 0 and the duration. */
    public long getCurrentPosition() {
        // Clamps elapsed time to the range 0 to duration. For 10:00 to 11:00 read at 10:15 this
        // gives 900000; before 10:00 it gives 0, after 11:00 it gives 3600000. If stop precedes
        // start the duration is negative and the result is 0.
        return Math.max(0, Math.min(getDuration(), System.currentTimeMillis() - start.getTime()));
    }

    /** 0 to 100. */
    public int getCurrentPositionPercent() {
        long duration = getDuration();
        // Avoids division by zero when the length is zero or negative. Integer division rounds
        // down, so 15 of 60 minutes gives 25.
        return duration <= 0 ? 0 : (int) (getCurrentPosition() * 100 / duration);
    }

    /** Catch-up is available when the programme ended inside the channel's window. */
    public void setCatchupAvailable(Window window) {
        // Passes stop before start to isCatchupWindow. A null window makes the flag false.
        catchupAvailable = window != null && window.isCatchupWindow(stop, start);
    }

    public boolean isCatchupAvailable() { return catchupAvailable; }

    public TvChannelProgram getNext() { return next; }
    public void setNext(TvChannelProgram next) { this.next = next; }
    public TvChannelProgram getPrevious() { return previous; }
    public void setPrevious(TvChannelProgram previous) { this.previous = previous; }
    public TvChannel getParent() { return parent; }
    public void setParent(TvChannel parent) { this.parent = parent; }
}
