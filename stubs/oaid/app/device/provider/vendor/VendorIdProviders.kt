// Stand-ins for the OAID library's per-vendor providers (renamed package app.device.provider.vendor),
// which app.pay.MiscUtils.getIdProvider picks by manufacturer, brand and system properties; see
// oaid.NoServiceIdProvider.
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

class HuaweiIdProvider(context: Context?) : NoServiceIdProvider()

class LenovoIdProvider(context: Context?) : NoServiceIdProvider()

class MeizuIdProvider(context: Context?) : NoServiceIdProvider()

class NubiaIdProvider(context: Context?) : NoServiceIdProvider()

class OppoFallbackIdProvider(context: Context?) : NoServiceIdProvider()

class OppoIdProvider(context: Context?) : NoServiceIdProvider()

class PrizeIdProvider(context: Context?) : NoServiceIdProvider()

class SamsungIdProvider(context: Context?) : NoServiceIdProvider()

class UiVersionIdProvider(context: Context?) : NoServiceIdProvider()

class VivoIdProvider(context: Context?) : NoServiceIdProvider()

class XiaomiIdProvider(context: Context?) : NoServiceIdProvider()
