package com.belvofen.webtv.client.api.entities.contentitem.npvr;

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram;

import java.io.Serializable;

/**
 * A recorded programme; itemPopulated is the programme itself when the list is asked with
 * populate=1.
 */
public class TvChannelProgramRecording implements Serializable {
    private String itemId = "";
    private TvChannelProgram itemPopulated;

    public String getItemId() { return itemId; }
    public TvChannelProgram getItemPopulated() { return itemPopulated; }
}
