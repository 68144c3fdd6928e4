package com.belvofen.webtv.client.api.entities.contentitem;

import java.util.List;

/**
 * The sources of one radio channel.
 */
public class MediaStreamWrapper {
    private List<MediaStream> sources;

    /** May be null. */
    public List<MediaStream> getSources() { return sources; }
}
