// The OAID library's Xiaomi/Redmi and Vivo providers under DeviceHelper's names; see app.deviceid.DeviceIdProvider.
package app.deviceid.phone

typealias RedmiIdProvider = app.device.provider.vendor.XiaomiIdProvider

typealias VivoIdProvider = app.device.provider.vendor.VivoIdProvider
