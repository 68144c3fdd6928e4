package com.belvofen.webtv.client.api.entities.auth

import com.belvofen.webtv.client.api.entities.customer.device.DeviceType

/**
 * Describes the device that asks for a link for another device.
 */
class OtherDeviceAuthRequest {
    val device = Device()

    class Device {
        var uuid = ""
        var type: DeviceType? = null
        var model = ""
        var platform = ""
        var brand = ""
        var serial = ""
        var mac = ""
    }
}
