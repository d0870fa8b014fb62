// Stand-in for the OAID library's Meizu (mblu) provider; see app.deviceid.DeviceIdProvider.
package app.deviceid.extra

import app.deviceid.DeviceIdProvider

class MbluIdProvider : DeviceIdProvider
