package com.belvofen.webtv.client.api.entities.customer.device;

/**
 * Kind of device, sent with every device-bound request: a TV-like box or anything else.
 */
public enum DeviceType {
    STB, MOBILE
}
