package com.belvofen.webtv.client.api.entities.contentitem.videotitle;

import java.io.Serializable;

/**
 * A short clip: a trailer of a title or the video of a promo.
 */
public class MediaClip implements Serializable {
}
