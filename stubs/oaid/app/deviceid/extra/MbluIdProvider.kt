// The OAID library's Meizu provider under DeviceHelper's name; see app.deviceid.DeviceIdProvider.
package app.deviceid.extra

typealias MbluIdProvider = app.device.provider.vendor.MeizuIdProvider
