package com.belvofen.webtv.client.api.entities.common;

/**
 * Device limit the server reports for a content item; total is -1 when nothing is exceeded.
 */
public class ContentLimits {
    private int total;

    public ContentLimits(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ContentLimits && ((ContentLimits) o).total == total;
    }

    @Override
    public int hashCode() {
        return total;
    }
}
