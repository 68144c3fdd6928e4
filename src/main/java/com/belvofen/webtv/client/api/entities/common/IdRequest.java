package com.belvofen.webtv.client.api.entities.common;

import java.util.Collections;
import java.util.List;

/**
 * Body of the source requests: the ids of the items whose sources are asked for.
 */
public class IdRequest {
    // Sent as JSON: {"ids": [...]}
    private final List<String> ids;

    public IdRequest(String id) {
        this.ids = Collections.singletonList(id);
    }
}
