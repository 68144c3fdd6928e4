package com.belvofen.webtv.client.api.entities.contentitem;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Where and how to ask for a DRM licence of a stream.
 */
public class DrmSession implements Serializable {
    private String licenseUri;
    private Map<String, String> licenseHeaders = new HashMap<>();

    public String getLicenseUri() { return licenseUri; }
    public Map<String, String> getLicenseHeaders() { return licenseHeaders; }
}
