// The OAID library's provider type under the name DeviceHelper.createIdProvider gives (another
// renaming of oaid.IdProvider); its providers, here and in app.deviceid.*, are the stand-ins of
// app.device.provider.vendor under DeviceHelper's names.
package app.deviceid

typealias DeviceIdProvider = oaid.IdProvider
