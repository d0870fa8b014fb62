// Stand-in for the OAID library's per-vendor provider type (package renamed app.deviceid), which
// DeviceHelper.createIdProvider picks by phone brand. No vendor OAID service runs here; nothing asks
// a provider for an id, so the type has no members.
package app.deviceid

interface DeviceIdProvider
