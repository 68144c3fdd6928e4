package com.belvofen.webtv.client.api.entities.customer;

/**
 * Unit of a subscription's billing period.
 */
public enum SubscriptionPeriod {
    DAYS, MONTHS, YEARS
}
