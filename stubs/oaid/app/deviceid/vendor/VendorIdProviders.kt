// The OAID library's Huawei (EMUI), Lenovo, Oppo and Samsung providers under DeviceHelper's names;
// see app.deviceid.DeviceIdProvider.
package app.deviceid.vendor

typealias EmuiIdProvider = app.device.provider.vendor.HuaweiIdProvider

typealias LenovoIdProvider = app.device.provider.vendor.LenovoIdProvider

typealias OppoIdProvider = app.device.provider.vendor.OppoIdProvider

typealias SamsungIdProvider = app.device.provider.vendor.SamsungIdProvider
