/*
 * A dictionary entry for a city with its country and region, each an empty string by default.
 */
package com.belvofen.webtv.client.api.entities.dictionary;

public class City {
    private String name = "";
    private String country = "";
    private String region = "";

    public String getName() { return name; }
    public String getCountry() { return country; }
    public String getRegion() { return region; }
}
