package com.belvofen.webtv.client.api.entities.promo;

import com.belvofen.webtv.client.api.entities.common.Picture;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Promo implements Serializable {
    private String id = "";
    private PromoType type = PromoType.PROMO;
    private int order;
    private List<Picture> images = new ArrayList<>();
    private List<Picture> backgrounds = new ArrayList<>();

    public String getId() { return id; }
    public PromoType getType() { return type; }
    public int getOrder() { return order; }
    public List<Picture> getImages() { return images; }
    public List<Picture> getBackgrounds() { return backgrounds; }
}
