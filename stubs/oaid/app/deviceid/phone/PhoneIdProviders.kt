// Stand-ins for the OAID library's Xiaomi/Redmi and Vivo providers; see app.deviceid.DeviceIdProvider.
package app.deviceid.phone

import app.deviceid.DeviceIdProvider

class RedmiIdProvider : DeviceIdProvider

class VivoIdProvider : DeviceIdProvider
