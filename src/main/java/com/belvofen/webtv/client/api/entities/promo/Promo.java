package com.belvofen.webtv.client.api.entities.promo;

import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Promo implements Serializable {
    private PromoType type = PromoType.PROMO;
    private int order;
    private List<Picture> images = new ArrayList<>();
    private List<Picture> backgrounds = new ArrayList<>();
    private Set<MediaStream> sources;
    private Options options;
    private Details promoType;
    private String title;

    public PromoType getType() { return type; }
    public int getOrder() { return order; }
    public List<Picture> getImages() { return images; }
    public List<Picture> getBackgrounds() { return backgrounds; }
    /** The first image, or null. */
    public Picture getImage() { return images.isEmpty() ? null : images.get(0); }
    /** The first background, or null. */
    public Picture getBackground() { return backgrounds.isEmpty() ? null : backgrounds.get(0); }
    /** The video of a clip promo; may be null. */
    public Set<MediaStream> getSources() { return sources; }
    /** May be null. */
    public Options getOptions() { return options; }
    /** May be null. */
    public Details getPromoType() { return promoType; }
    /** The text of a ticker promo; may be null. */
    public String getTitle() { return title; }

    /** What selecting the promo does. */
    public static class Options implements Serializable {
        private String action;

        /** May be null. */
        public String getAction() { return action; }
    }

    /** Details of the promo's type. */
    public static class Details implements Serializable {
        private MediaClip player;

        /** The clip a player shows for this promo; may be null. */
        public MediaClip getPlayer() { return player; }
    }
}
