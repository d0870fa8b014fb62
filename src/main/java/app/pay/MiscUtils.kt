/*
 * Shared helpers: a three-second call throttle, IV bytes built from a string mixed with random
 * bytes, closing a Closeable without hiding an earlier error, and choosing a device-ID provider by
 * vendor, with generic, default and StepCallback fallbacks. The chosen provider and the throttle
 * time are top-level state shared by all callers. The remaining extensions center a Drawable on a
 * point, resolve Koin, and create or intercept coroutines.
 */
@file:JvmName("MiscUtils")

package app.pay

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import app.dialog.DeviceHelper
import app.device.provider.vendor.AsusIdProvider
import app.device.provider.vendor.CoolpadIdProvider
import app.device.provider.vendor.DefaultIdProvider
import app.device.provider.vendor.FreemeIdProvider
import app.device.provider.vendor.GenericIdProvider
import app.device.provider.vendor.HonorIdProvider
import app.device.provider.vendor.HuaweiIdProvider
import app.device.provider.vendor.LenovoIdProvider
import app.device.provider.vendor.MeizuIdProvider
import app.device.provider.vendor.NubiaIdProvider
import app.device.provider.vendor.OppoFallbackIdProvider
import app.device.provider.vendor.OppoIdProvider
import app.device.provider.vendor.PrizeIdProvider
import app.device.provider.vendor.SamsungIdProvider
import app.device.provider.vendor.UiVersionIdProvider
import app.device.provider.vendor.VivoIdProvider
import app.device.provider.vendor.XiaomiIdProvider
import app.holder.ConfigHolder
import app.step.StepCallback
import java.io.Closeable
import oaid.IdProvider
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import java.security.SecureRandom
import javax.crypto.Cipher
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * Because the start value is -1, the first call passes unless elapsedRealtime is under 2999 ms.
 */
var lastCallTime: Long = -1L // 初始值设为-1L

/**
 * The read and the update happen as one locked step. For example, calls at 10000, 12000 and 13000
 * ms return false, true and false, because a blocked call does not move lastCallTime.
 */
@Synchronized
fun isThrottled(): Boolean {
    val currentTime = SystemClock.elapsedRealtime()
    if (currentTime - lastCallTime < 3000L) { // 3秒节流阈值
        return true
    }
    lastCallTime = currentTime
    return false
}

/**
 * Returns blockSize bytes. Byte j is the low seven bits of the code point at (blockSize + j) mod
 * text length, XORed with random byte j. With blockSize 16 and text "abc", byte 0 uses index 1, so
 * 'b' (98) XOR a random byte. An empty or null str is replaced by a random double's string.
 */
fun generateIv(cipher: Cipher, str: String?): ByteArray {
    val secureRandom = SecureRandom()
    val blockSize = cipher.blockSize
    val text: String = if (TextUtils.isEmpty(str)) secureRandom.nextDouble().toString() else str!!
    val bArr = ByteArray(blockSize * 2)
    val bArr2 = ByteArray(blockSize)
    secureRandom.nextBytes(bArr2)
    for (i in 1 until bArr.size) {
        bArr[i] = (text.codePointAt(i % text.length) and 127).toByte()
        if (i >= blockSize) {
            bArr[i] = (bArr2[i - blockSize].toInt() xor bArr[i].toInt()).toByte()
        }
    }
    // This overwrites the random bytes with the mixed upper half, which already has them XORed in.
    System.arraycopy(bArr, blockSize, bArr2, 0, blockSize)
    return bArr2
}

/**
 * A null closeable is ignored. Without th, a close failure propagates to the caller; with th, it
 * goes to DeviceHelper.addSuppressedIfDifferent, and nothing is rethrown.
 */
fun closeSafely(closeable: Closeable?, th: Throwable?) {
    if (closeable != null) {
        if (th == null) {
            closeable.close()
            return
        }
        try {
            closeable.close()
        } catch (th2: Throwable) {
            DeviceHelper.addSuppressedIfDifferent(th, th2)
        }
    }
}

/**
 * Once set, this is returned on every later call without a support check, and later context
 * arguments are ignored.
 */
var cachedIdProvider: IdProvider? = null // 缓存IdProvider实例

fun getIdProvider(context: Context?): IdProvider {
    // A non-Application context is swapped for its application context; an Application or null
    // passes through unchanged.
    val appContext = if (context != null && context !is Application) context.applicationContext else context

    // 检查缓存
    cachedIdProvider?.let {
        return it
    }

    // 获取对应厂商的提供者
    val provider = getIdProviderForVendor(appContext, Build.MANUFACTURER, Build.BRAND)
    cachedIdProvider = provider
    if (provider != null && provider.isSupported()) {
        return provider
    }

    // 分层降级策略：通用方案 → 系统属性 → 最终方案
    val fallback: IdProvider = GenericIdProvider(appContext).takeIf { isSupported(it) }
        ?: DefaultIdProvider(appContext).takeIf { isSupported(it) }
        ?: StepCallback()
    // StepCallback is taken without a support check, so a provider is always returned.
    cachedIdProvider = fallback // 缓存降级方案
    return fallback
}

private fun isSupported(provider: IdProvider): Boolean {
    return provider.isSupported()
}

/**
 * Checks vendor groups in order and the first match wins. Manufacturer and brand are compared
 * ignoring case, and some groups also match on system properties. Returns null when no group
 * matches.
 */
private fun getIdProviderForVendor(context: Context?, manufacturer: String, brand: String): IdProvider? {
    return when {
        manufacturer.equals("LENOVO", true) || // 联想
                brand.equals("LENOVO", true) ||
                brand.equals("ZUK", true) ||
                manufacturer.equals("MOTOLORA", true) ||
                brand.equals("MOTOLORA", true) -> LenovoIdProvider(context)

        manufacturer.equals("MEIZU", true) || // 魅族
                brand.equals("MEIZU", true) ||
                Build.DISPLAY.uppercase().contains("FLYME") -> MeizuIdProvider(context)

        manufacturer.equals("NUBIA", true) || // 努比亚
                brand.equals("NUBIA", true) -> NubiaIdProvider(context)

        manufacturer.equals("XIAOMI", true) || // 小米
                brand.equals("XIAOMI", true) ||
                brand.equals("REDMI", true) || // 红米
                !TextUtils.isEmpty(DeviceHelper.getSystemProperty("ro.miui.ui.version.name")) ||
                manufacturer.equals("BLACKSHARK", true) || // 黑鲨
                brand.equals("BLACKSHARK", true) -> XiaomiIdProvider(context)

        manufacturer.equals("SAMSUNG", true) || // 三星
                brand.equals("SAMSUNG", true) -> SamsungIdProvider(context)

        manufacturer.equals("VIVO", true) || // VIVO
                brand.equals("VIVO", true) ||
                !TextUtils.isEmpty(DeviceHelper.getSystemProperty("ro.vivo.os.version")) -> VivoIdProvider(context)

        manufacturer.equals("ASUS", true) || // 华硕
                brand.equals("ASUS", true) -> AsusIdProvider(context)

        // HONOR devices without the emui property try Honor first and fall back to Huawei; HONOR
        // devices with that property reach the Huawei branch instead.
        brand.equals("HONOR", true) && // 荣耀，不可用时使用华为方案
                TextUtils.isEmpty(DeviceHelper.getSystemProperty("ro.build.version.emui")) ->
            HonorIdProvider(context).takeIf { it.isSupported() } ?: HuaweiIdProvider(context)

        manufacturer.equals("HUAWEI", true) || // 华为
                brand.equals("HUAWEI", true) ||
                brand.equals("HONOR", true) ||
                !TextUtils.isEmpty(DeviceHelper.getSystemProperty("ro.build.version.emui")) -> HuaweiIdProvider(context)

        // REALME and ONEPLUS also land here; the fallback provider is used when the OPPO one
        // reports unsupported.
        manufacturer.equals("OPPO", true) || // Oppo
                brand.equals("OPPO", true) ||
                brand.equals("REALME", true) ||
                !TextUtils.isEmpty(DeviceHelper.getSystemProperty("ro.build.version.opporom")) ||
                manufacturer.equals("ONEPLUS", true) ||
                brand.equals("ONEPLUS", true) ->
            OppoIdProvider(context).takeIf { it.isSupported() } ?: OppoFallbackIdProvider(context)

        else -> {
            // 酷派：检测是否安装设备标识服务
            val hasCoolpadService = try {
                // A null context throws NullPointerException here, which the catch turns into
                // false.
                context!!.packageManager.getPackageInfo("com.coolpad.deviceidsupport", 0)
                true
            } catch (e: Exception) {
                false
            }
            when {
                // Only unmatched devices get here. The Coolpad package is checked first, then the
                // system properties in this order.
                hasCoolpadService -> CoolpadIdProvider(context)

                DeviceHelper.getSystemProperty("ro.odm.manufacturer").equals("PRIZE", true) ->
                    PrizeIdProvider(context)

                !TextUtils.isEmpty(DeviceHelper.getSystemProperty("ro.build.freeme.label")) ->
                    FreemeIdProvider(context)

                !TextUtils.isEmpty(DeviceHelper.getSystemProperty("ro.build.uiversion")) ->
                    UiVersionIdProvider(context)

                else -> null // 无可用厂商方案
            }
        }
    }
}

/**
 * An unintercepted coroutine of this lambda on [receiver], resuming [completion] when it ends.
 */
fun <R, T> (suspend R.() -> T).createCoroutine(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> = createCoroutineUnintercepted(receiver, completion)
/**
 * Centers the intrinsic size on (x, y) using integer halves. For example, width 25 at x = 100
 * gives left 88 and right 112, a span of 24.
 */
fun Drawable.getBounds(x:Int,y:Int): Rect {
    return Rect(
        x - this.intrinsicWidth / 2,      // 目标中心点X减去宽度一半
        y - this.intrinsicHeight / 2,     // 目标中心点Y减去高度一半
        x + this.intrinsicWidth / 2,      // 目标中心点X加上宽度一半
        y + this.intrinsicHeight / 2    // 目标中心点Y加上高度一半
    )
}
/**
 * Returns the current Koin instance.
 */
fun ComponentCallbacks.getKoinScope(): Koin {
    // Returns getKoin() for a KoinComponent. Otherwise error() throws IllegalStateException when
    // ConfigHolder.config is null.
    return if (this is KoinComponent) {
        getKoin()
    } else {
        ConfigHolder.config ?: error("KoinApplication has not been started")
    }
}
/**
 * Obtain the Intercepted continuation
 *
 */
fun <T> Continuation<T>.getIntercepted(): Continuation<T> = intercepted()
