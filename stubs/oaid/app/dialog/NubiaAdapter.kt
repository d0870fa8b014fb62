// Stand-in for the OAID library's Nubia provider as DeviceHelper names it (CommonUtils.getOaid reads
// Nubia's own content provider); see app.deviceid.DeviceIdProvider.
package app.dialog

import app.deviceid.DeviceIdProvider

class NubiaAdapter : DeviceIdProvider
