/*
 * Kinds of promo: a plain one, one with a video clip, or a text ticker.
 */
package com.belvofen.webtv.client.api.entities.promo;

public enum PromoType {
    PROMO, PROMO_CLIP, PROMO_TICKER
}
