// Stand-ins for the OAID library's Huawei (EMUI), Lenovo, Oppo and Samsung providers, whose service
// connections DeviceHelper marks unconnected; see app.deviceid.DeviceIdProvider.
package app.deviceid.vendor

import app.deviceid.DeviceIdProvider

class EmuiIdProvider : DeviceIdProvider

class LenovoIdProvider : DeviceIdProvider {
    var connected = false
    var available = false
}

class OppoIdProvider : DeviceIdProvider {
    var connected = false
}

class SamsungIdProvider : DeviceIdProvider
