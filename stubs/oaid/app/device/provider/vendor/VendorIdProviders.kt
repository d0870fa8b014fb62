// Stand-ins for the OAID library's per-vendor providers (renamed package app.device.provider.vendor),
// which app.pay.MiscUtils.getIdProvider picks by manufacturer, brand and system properties; see
// oaid.NoServiceIdProvider. DeviceHelper.createIdProvider makes some of them, without a context,
// under other names (app.deviceid.*).
@file:Suppress("UNUSED_PARAMETER")

package app.device.provider.vendor

import android.content.Context
import oaid.NoServiceIdProvider

class AsusIdProvider(context: Context?) : NoServiceIdProvider()

class CoolpadIdProvider(context: Context?) : NoServiceIdProvider()

class DefaultIdProvider(context: Context?) : NoServiceIdProvider()

class FreemeIdProvider(context: Context?) : NoServiceIdProvider()

class GenericIdProvider(context: Context?) : NoServiceIdProvider()

class HonorIdProvider(context: Context?) : NoServiceIdProvider()

class HuaweiIdProvider(context: Context? = null) : NoServiceIdProvider()

class LenovoIdProvider(context: Context? = null) : NoServiceIdProvider() {
    var connected = false
    var available = false
}

class MeizuIdProvider(context: Context? = null) : NoServiceIdProvider()

class NubiaIdProvider(context: Context? = null) : NoServiceIdProvider()

class OppoFallbackIdProvider(context: Context?) : NoServiceIdProvider()

class OppoIdProvider(context: Context? = null) : NoServiceIdProvider() {
    var connected = false
}

class PrizeIdProvider(context: Context?) : NoServiceIdProvider()

class SamsungIdProvider(context: Context? = null) : NoServiceIdProvider()

class UiVersionIdProvider(context: Context?) : NoServiceIdProvider()

class VivoIdProvider(context: Context? = null) : NoServiceIdProvider()

class XiaomiIdProvider(context: Context? = null) : NoServiceIdProvider()
