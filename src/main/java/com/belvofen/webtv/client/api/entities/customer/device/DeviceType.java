package com.belvofen.webtv.client.api.entities.customer.device;

/**
 * Kind of device, sent with every device-bound request.
 */
public enum DeviceType {
    STB, TV, MOBILE
}
