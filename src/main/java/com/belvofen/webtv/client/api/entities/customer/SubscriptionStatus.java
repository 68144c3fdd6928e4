/*
 * The two states a subscription can report: active or expired.
 */
package com.belvofen.webtv.client.api.entities.customer;

public enum SubscriptionStatus {
    ACTIVE, EXPIRED
}
