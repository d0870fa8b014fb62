/*
 * Static helpers, all in the companion and marked @JvmStatic so Java calls them as plain static
 * methods. The main path picks a device-identifier provider from Build.BRAND. When no brand rule
 * matches, it falls back to system properties read by reflection through getSystemProperty. The
 * other helpers format status strings, emit periodic ticks into a coroutine channel, compare
 * nullable values and join AppConfig URLs with the channel.
 */
package app.dialog

import android.os.Build
import android.text.TextUtils
import app.codec.StringCodec
import app.core.Feature
import app.deviceid.DeviceIdProvider
import app.deviceid.extra.MbluIdProvider
import app.deviceid.phone.RedmiIdProvider
import app.deviceid.phone.VivoIdProvider
import app.deviceid.vendor.EmuiIdProvider
import app.deviceid.vendor.LenovoIdProvider
import app.deviceid.vendor.OppoIdProvider
import app.deviceid.vendor.SamsungIdProvider
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay

open class DeviceHelper : Feature {

    companion object {
        /**
         * Volatile, so a write on one thread is seen by readers on other threads without locking.
         */
        @Volatile
        @JvmField
        var ready = false

        @Volatile
        @JvmField
        var cachedValue: String? = null

        /** 按手机品牌选择设备标识提供者，无法识别时返回null。 */
        @JvmStatic
        fun createIdProvider(): DeviceIdProvider? {
            val brand = Build.BRAND
            if (TextUtils.isEmpty(brand)) {
                return null
            }
            if (brand.equals("", true) || brand.equals("honor", true) || brand.equals("", true)) {
                return EmuiIdProvider()
            }
            if (brand.equals("", true) || brand.equals("redmi", true) || brand.equals("meitu", true)
                || brand.equals("", true) || brand.equals("blackshark", true)
            ) {
                return RedmiIdProvider()
            }
            if (brand.equals("vivo", true)) {
                return VivoIdProvider()
            }
            if (brand.equals("oppo", true) || brand.equals("oneplus", true) || brand.equals("realme", true)) {
                // Two brand groups hand out providers with connected cleared; the second group
                // also clears available.
                val provider = OppoIdProvider()
                provider.connected = false
                return provider
            }
            if (brand.equals("lenovo", true) || brand.equals("", true)) {
                val provider = LenovoIdProvider()
                provider.connected = false
                provider.available = false
                return provider
            }
            if (brand.equals("nubia", true)) {
                return NubiaAdapter()
            }
            if (brand.equals("samsung", true)) {
                return SamsungIdProvider()
            }
            // Reached only when no brand rule above matched; a non-empty value in either property
            // returns EmuiIdProvider whatever the brand.
            val emuiVersion = getSystemProperty("ro.build.version.emui")
            val platformVersion = getSystemProperty("hw_sc.build.platform.version")
            if (TextUtils.isEmpty(emuiVersion) && TextUtils.isEmpty(platformVersion)) {
                // With both properties empty, only brands in this check get MbluIdProvider, and
                // any other brand gets null.
                if (!brand.equals("", true) && !brand.equals("mblu", true)) {
                    return null
                }
                return MbluIdProvider()
            }
            return EmuiIdProvider()
        }

        @JvmStatic
        fun combinedString(): String {
            return StringCodec.decode("") + StringCodec.decode("")
        }

        @JvmStatic
        fun formatResult(status: Int, memo: String?, result: String?): String {
            // The braces are literal text: formatResult(6001, "", "") gives
            // resultStatus={6001};memo={};result={}, and a null memo prints as {null}.
            return "resultStatus={$status};memo={$memo};result={$result}"
        }

        /** 通过反射读取系统属性，读取失败时返回空字符串。 */
        @JvmStatic
        fun getSystemProperty(key: String?): String? {
            var value: String? = ""
            // Any failure here, such as the class or method being absent or access being refused,
            // is swallowed and leaves the empty default.
            try {
                value = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String::class.java)
                    .invoke(null, key) as String?
            } catch (e: Throwable) {
            }
            return value
        }

        @JvmStatic
        fun emptyResult(): String {
            return formatResult(6001, "", "")
        }

        /** 先等待initialDelayMillis，之后每次发送后再等待delayMillis。 */
        @JvmStatic
        suspend fun tickWithFixedDelay(delayMillis: Long, initialDelayMillis: Long, channel: SendChannel<Unit>) {
            // The gap between sends is delayMillis plus however long send stays suspended, so the
            // ticks drift instead of keeping a fixed rate.
            delay(initialDelayMillis)
            while (true) {
                channel.send(Unit)
                delay(delayMillis)
            }
        }

        /** 按固定周期发送，发送耗时超过周期时对齐到下一个周期点。 */
        @JvmStatic
        suspend fun tickAtFixedRate(periodMillis: Long, initialDelayMillis: Long, channel: SendChannel<Unit>) {
            // Deadlines are kept in nanoTime and turned into whole milliseconds only for delay, so
            // sub-millisecond remainders are dropped on each tick.
            var deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(initialDelayMillis.coerceAtLeast(0L))
            delay(initialDelayMillis)
            val periodNanos = TimeUnit.MILLISECONDS.toNanos(periodMillis.coerceAtLeast(0L))
            while (true) {
                deadline += periodNanos
                channel.send(Unit)
                val now = System.nanoTime()
                val remaining = (deadline - now).coerceAtLeast(0L)
                // The send ran past its deadline, so missed ticks are skipped and the wait runs to
                // the next multiple of the period. With a 1000 ms period, a deadline at 1 s and a
                // send that returns at 2.5 s: adjusted = 1000 - 1500 % 1000 = 500 ms, so the next
                // tick lands at 3 s. A zero period skips this branch.
                if (remaining == 0L && periodNanos != 0L) {
                    val adjusted = periodNanos - (now - deadline) % periodNanos
                    deadline = now + adjusted
                    delay(adjusted / 1000000L)
                } else {
                    delay(remaining / 1000000L)
                }
            }
        }

        @JvmStatic
        fun addSuppressedIfDifferent(error: Throwable, exception: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException when passed itself, and this
            // identity check avoids that.
            if (error !== exception) {
                error.addSuppressed(exception)
            }
        }

        @JvmStatic
        fun <T : Comparable<T>> compareNullable(first: T?, second: T?): Int {
            // Nulls sort first: (null, null) gives 0 through the identity check, (null, 5) gives
            // -1 and (5, null) gives 1.
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            return first.compareTo(second)
        }

        @JvmStatic
        fun hostList(): ArrayList<String> {
            val list = ArrayList<String>(3)
            list.add(StringCodec.decode("").replace("https://", ""))
            list.add(StringCodec.decode("").replace("https://", ""))
            list.add(StringCodec.decode("").replace("https://", ""))
            return list
        }

        @JvmStatic
        fun policyUrlWithChannel(): String {
            // Plain concatenation with no separator, so the configured URL must end where the
            // channel text belongs.
            return AppConfig.policyUrl + AppConfig.channel
        }

        /** 返回301到400之间的随机数。 */
        @JvmStatic
        fun randomCode(): Int {
            return Random().nextInt(100) + 301
        }

        @JvmStatic
        fun randomCodeOffset(): Int = randomCode()

        @JvmStatic
        fun serviceUrlWithChannel(): String {
            return AppConfig.serviceUrl + AppConfig.channel
        }
    }
}
