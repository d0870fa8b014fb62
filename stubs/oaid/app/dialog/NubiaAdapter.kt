// The OAID library's Nubia provider under DeviceHelper's name; see app.deviceid.DeviceIdProvider.
package app.dialog

typealias NubiaAdapter = app.device.provider.vendor.NubiaIdProvider
