/*
 * Rewrites outgoing POST form requests for the ad backend into JSON bodies with extra fields. The
 * interceptor copies the form fields into a map, adds the pipe-joined common fields under "c", and
 * then handles the two listed paths in more depth. For those paths it adds the device list "d",
 * the runtime list "r", optional accelerometer values "s", and "_"-prefixed diffs against the map
 * cached in AdLocalCache by the previous such call. It then encrypts the result with
 * NetworkFactory.requestKey. Any other POST form request gets plain JSON, and all other requests
 * pass through unchanged.
 */
package com.pelsavel.android.me.network

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.hardware.Sensor
import android.hardware.SensorManager
import app.device.BatteryReader
import app.device.SensorSampler
import app.device.StorageState
import crypto.CryptoHelper
import com.google.gson.reflect.TypeToken
import com.pelsavel.android.me.core.AdSdk
import com.pelsavel.android.me.repository.localcache.AdLocalCache
import com.pelsavel.android.me.utils.AdLog
import com.pelsavel.android.me.utils.DisplayHelper
import com.pelsavel.android.me.utils.round4
import com.pelsavel.android.me.utils.toNumberString
import com.ralterix.android.sysinfo.CpuDataNativeProvider
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStreamReader
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class AdInterceptor : okhttp3.Interceptor {

    companion object {
        private const val SEPARATOR = "|"

        /**
         * 需要在公用请求加机器参数信息的请求 path
         */
        private val deviceParamsPaths = setOf(
            "v5/ad/oaidOrSerialIdBlackV8",
            "v5/ad/getAdSwitchV8"
        )

        /**
         * 需要在公用请求中加差异信息的请求 path
         */
        private val diffPaths = setOf(
            "v5/ad/oaidOrSerialIdBlackV8",
            "v5/ad/getAdSwitchV8"
        )

        /**
         * Builds the mostly static hardware and firmware fields in a fixed order. The receiving
         * side and diff both match values by position, so reordering, inserting or removing
         * entries changes the meaning of every later segment.
         */
        private fun deviceParamsList(): List<String> {
            val batteryStatus = BatteryReader.readBatteryStatus(AdSdk.appContext)

            // External storage is used only when it is mounted and reports a positive size.
            // Otherwise the data directory is tried, and if that also reports zero the state is
            // null and rom becomes "".
            val state = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val external = Environment.getExternalStorageDirectory()
                val total = external.totalSpace
                val available = external.usableSpace
                if (total > 0) StorageState(total, available) else null
            } else null
            val storageState = state ?: run {
                val dataDir = Environment.getDataDirectory()
                val total = dataDir.totalSpace
                if (total > 0) StorageState(total, dataDir.usableSpace) else null
            }
            val cpuName = CpuDataNativeProvider.getCpuName()
            val abi = Build.SUPPORTED_ABIS[0]
            val cpuCores = Runtime.getRuntime().availableProcessors().toString()
            val memStats = AdSdk.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memInfo = ActivityManager.MemoryInfo()
            memStats.getMemoryInfo(memInfo)
            // Sizes are sent in radix 32, so 1000 bytes would be sent as "v8" (31×32 + 8).
            val ram = memInfo.totalMem.toString(32)
            val rom = storageState?.total?.toString(32) ?: ""
            val resolutionWidth = DisplayHelper.getScreenWidth(AdSdk.appContext).toString()
            val resolutionHeight = DisplayHelper.getScreenHeight(AdSdk.appContext).toString()
            val density = DisplayHelper.getDensity(AdSdk.appContext).toString()
            val firmwareVersion = android.os.Build.VERSION.RELEASE
            val firmwareVersionCode = android.os.Build.VERSION.SDK_INT.toString()
            val bootloaderVersion = android.os.Build.BOOTLOADER
            val brand = android.os.Build.BRAND
            val manufacturer = android.os.Build.MANUFACTURER
            val board = android.os.Build.BOARD
            // A VM version string starting with "2" is reported as ART. Any other value, including
            // a missing property, is reported as Dalvik.
            val runtime = System.getProperty("java.vm.version")?.let { if (it.startsWith("2")) "ART" else "Dalvik" } ?: "Dalvik"
            val kernel = System.getProperty("os.version") ?: ""

            return listOf(
                cpuName,
                abi,
                cpuCores,
                ram,
                rom,
                resolutionWidth,
                resolutionHeight,
                density,
                firmwareVersion,
                firmwareVersionCode,
                bootloaderVersion,
                brand,
                manufacturer,
                board,
                runtime,
                kernel,
                batteryStatus.tech,
                batteryStatus.capacity.toString(),
            )
        }

        /**
         * Collects values that can change between calls: free RAM and storage, low-memory
         * threshold, battery, USB debugging, root, proxy, VPN transport and SIM. Its fixed order
         * matters in the same way as in deviceParamsList.
         */
        private fun deviceRuntimeParams(): List<String> {
            val batteryStatus = BatteryReader.readBatteryStatus(AdSdk.appContext)
            // 内存、存储、电池、SIM卡、设置
            val state = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val external = Environment.getExternalStorageDirectory()
                val total = external.totalSpace
                val available = external.usableSpace
                if (total > 0) StorageState(total, available) else null
            } else null
            val storageState = state ?: run {
                val dataDir = Environment.getDataDirectory()
                val total = dataDir.totalSpace
                if (total > 0) StorageState(total, dataDir.usableSpace) else null
            }

            // RAM
            val memStats = AdSdk.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memInfo = ActivityManager.MemoryInfo()
            memStats.getMemoryInfo(memInfo)
            val ramAvailableSize = memInfo.availMem.toString(32)
            val memStats2 = AdSdk.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memInfo2 = ActivityManager.MemoryInfo()
            memStats2.getMemoryInfo(memInfo2)
            val lowMemThreshold = memInfo2.threshold.toString(32)
            // Unlike deviceParamsList, this sends the available bytes rather than the total, in
            // radix 32, and "" when no storage state was found.
            val rom = storageState?.available?.toString(32) ?: ""

            // 电池
            val batteryVoltage = batteryStatus.voltage.toString()
            val chargeLevel = batteryStatus.levelPercentage.toString()
            val batteryState = batteryStatus.isCharging.toNumberString()
            val batteryType = batteryStatus.chargingType.toString()
            val batteryHealth = batteryStatus.health.toString()

            // USB调试模式
            val usbDebug = (
                Settings.Secure.getInt(
                    AdSdk.appContext.contentResolver, Settings.Global.ADB_ENABLED, 0
                ) > 0
            ).toNumberString()

            // 是否Root
            val isRooted = Build.TAGS?.contains("test-keys") == true ||
                    listOf(
                        "/system/app/Superuser.apk",
                        "/sbin/su",
                        "/system/bin/su",
                        "/system/xbin/su",
                        "/data/local/xbin/su",
                        "/data/local/bin/su",
                        "/system/sd/xbin/su",
                        "/system/bin/failsafe/su",
                        "/data/local/su"
                    ).any { File(it).exists() } ||
                    run {
                        // Last root check, reached only if the tag and file checks fail. Any
                        // output line from which su counts as rooted. Any exception counts as not
                        // rooted, and the process is destroyed either way.
                        var process: Process? = null
                        try {
                            process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
                            val line = BufferedReader(InputStreamReader(process.inputStream)).readLine()
                            line != null
                        } catch (t: Throwable) {
                            false
                        } finally {
                            process?.destroy()
                        }
                    }

            // PROXY
            val hasProxy = (
                try {
                    val host: String? = System.getProperty("http.proxyHost")
                    val portString = System.getProperty("http.proxyPort")
                    // The result is true only when a host is set and a port string is present. An
                    // empty or missing port maps to -1, which fails the check.
                    val port = if (portString.isNullOrEmpty()) -1 else portString.toIntOrNull()
                    !host.isNullOrEmpty() && port != -1
                } catch (e: Exception) {
                    Log.e("Proxy", "get system property failed", e)
                    false
                }
            ).toNumberString()

            // VPN
            val connManager = AdSdk.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connManager.activeNetwork
            val capabilities: NetworkCapabilities? = network?.let { connManager.getNetworkCapabilities(it) }
            // This flag is true only when the active network's capabilities include the VPN
            // transport. With no active network it is false.
            val isWifi = (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false).toNumberString()

            // SIM
            val telephonyManager = AdSdk.appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simState = telephonyManager.simState
            // A SIM counts as present unless its state is ABSENT or UNKNOWN. The raw state number
            // is also sent separately.
            val hasSim = (simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN).toNumberString()
            val simStateString =
                (AdSdk.appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simState.toString()

            return listOf(
                ramAvailableSize, lowMemThreshold, rom,
                batteryVoltage, chargeLevel, batteryState, batteryType, batteryHealth, usbDebug, isRooted.toNumberString(), hasProxy, isWifi, hasSim, simStateString
            )
        }

        /**
         * Compares old and new pipe-separated values segment by segment. For each segment where
         * the old value is present and differs, it outputs the old value, and otherwise it outputs
         * "". The output has as many segments as target. For example, source "a|b|c" and target
         * "a|x|c|d" give "|b||". A blank source gives "".
         */
        private fun diff(source: String, target: String): String {
            if (source.isBlank()) return ""

            val sourceSegments = source.split(SEPARATOR)
            val targetSegments = target.split(SEPARATOR)

            val resultList = mutableListOf<String>()
            for ((index, targetSegment) in targetSegments.withIndex()) {
                // Source may have fewer segments than target, so the missing ones become null and
                // are treated as unchanged.
                val sourceSegment = sourceSegments.getOrNull(index)
                val result = if (sourceSegment.isNullOrEmpty() || sourceSegment == targetSegment) {
                    // 应用新值
                    ""
                } else {
                    // 差异值
                    sourceSegment
                }
                resultList.add(result)
            }

            return resultList.joinToString(SEPARATOR)
        }

        private fun gzip(string: String): ByteArray {
            val baos = ByteArrayOutputStream()
            GZIPOutputStream(baos).bufferedWriter(Charsets.UTF_8).use { it.write(string) }
            return baos.toByteArray()
        }

    }

    /**
     * Writes the app, channel and install fields under key "c", joined with "|". The cached times
     * and the current time in seconds are encoded in radix 32.
     */
    private fun putCommonParam(paramsMap: HashMap<String, String>) {
        val cache = AdLocalCache

        val commonParam = listOf(
            AdSdk.adConfig.channelInfoProvider.channel,
            AdSdk.adConfig.channelInfoProvider.realChannel,
            AdSdk.adConfig.appInfoProvider.version,
            AdSdk.adConfig.appInfoProvider.appClient,
            AdSdk.adConfig.appInfoProvider.projectId,
            cache.deviceStartTime.toString(32),
            Build.MODEL,
            cache.registerTime.toString(32),
            (System.currentTimeMillis() / 1000).toString(32),
            cache.androidId
        ).joinToString(SEPARATOR)

        paramsMap["c"] = commonParam
    }

    /**
     * Puts the device list under "d" and the runtime list under "r". intercept calls this before
     * putDiffParam so that both lists take part in the comparison.
     */
    private fun putDeviceInfo(paramsMap: HashMap<String, String>) {
        /**
         * device_param\row_device_parm
         */
        paramsMap["d"] = deviceParamsList().joinToString(SEPARATOR)
        paramsMap["r"] = deviceRuntimeParams().joinToString(SEPARATOR)
    }

    /**
     * Compares the current map with the map saved by the previous call, then saves the current map
     * for the next one. The save happens before the comparison so the new snapshot is stored even
     * on the first call, when there is nothing to compare.
     */
    private fun putDiffParam(paramsMap: HashMap<String, String>) {
        val lastDeviceInfo = AdLocalCache.lastDeviceBody
        AdLocalCache.lastDeviceBody = GsonFactory.gson.toJson(paramsMap)

        // The diff entries are added after the save, so the cached snapshot never contains "_"
        // keys.
        if (lastDeviceInfo.isNullOrEmpty()) return // No need to check diff if cache not set

        val lastDeviceParams = GsonFactory.gson.fromJson<HashMap<String, String>>(
            lastDeviceInfo,
            object : TypeToken<HashMap<String, String>>() {}.type
        )

        val diffParam = mutableMapOf<String, String>()

        // Keys missing from the old snapshot, or with equal values, produce nothing. Each changed
        // key K adds "_K" holding diff(old, new).
        for ((key, value) in paramsMap) {
            lastDeviceParams[key]?.takeIf { it != value }?.let {
                AdLog.d("CJAdSdk.AdHttp", "key [$key] changed, cache value $it , new value $value")
                diffParam["_${key}"] = diff(it, value)
            }
        }

        paramsMap.putAll(diffParam)
    }

    /**
     * Blocks the calling OkHttp thread inside runBlocking until the continuation is resumed with
     * three linear-acceleration values. These are rounded with round4 and written under "s",
     * joined with "|".
     */
    private fun putSensorInfo(paramsMap: HashMap<String, String>) {
        /**
         * device_sensor_param
         * 加速者传感器 加速度X、加速度Y、加速度Z
         */
        val sensorValues = runBlocking {
            suspendCoroutine<Triple<Float, Float, Float>> { continuation ->
                val context = AdSdk.appContext
                val list = mutableListOf<Triple<Float, Float, Float>>()
                val mSensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                val mStepCount =
                    mSensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION)
                // A device without the sensor sends zeros rather than waiting for readings.
                if (mStepCount == null) {
                    continuation.resume(Triple(0f, 0f, 0f))
                    return@suspendCoroutine
                }
                // SensorSampler receives the shared list, the count 3, the manager, the sensor and
                // the continuation. Whatever Triple it resumes with becomes the sensor result.
                val mSensorEventListener =
                    SensorSampler(list, 3, mSensorManager, mStepCount, continuation)
                mSensorManager.registerListener(
                    mSensorEventListener,
                    mStepCount,
                    SensorManager.SENSOR_DELAY_FASTEST
                )
            }
        }

        paramsMap["s"] = listOf(
            sensorValues.first.round4().toString(),
            sensorValues.second.round4().toString(),
            sensorValues.third.round4().toString()
        ).joinToString(SEPARATOR)
    }

    /**
     * Only POST requests whose body is a FormBody are rewritten. Every other request, including
     * POSTs with other body types, reaches chain.proceed unchanged.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        if (request.method == "POST") {
            val requestBody = request.body
            if (requestBody is FormBody) {
                val paramsMap = HashMap<String, String>()
                for (i in 0 until requestBody.size) {
                    // The encoded names and values are copied, so URL-escaped form content is
                    // carried into the JSON still escaped.
                    paramsMap[requestBody.encodedName(i)] = requestBody.encodedValue(i)
                }

                // The common fields go in first so that the later diff also compares "c". Device
                // data and diffs are added only when the URL contains one of the listed path
                // strings; both sets hold the same two paths, so on these requests the two steps
                // run together.
                putCommonParam(paramsMap)

                val requestUrl = request.url.toString()
                if (deviceParamsPaths.any { requestUrl.contains(it) }) {
                    putDeviceInfo(paramsMap)
                    if (AdSdk.sensorInfoAppendable())
                        putSensorInfo(paramsMap)
                }

                if (diffPaths.any { requestUrl.contains(it) }) {
                    putDiffParam(paramsMap)
                }

                val paramsJson = GsonFactory.gson.toJson(paramsMap)
                AdLog.d("CJAdSdk.AdHttp", "origin json $paramsJson")
                // 针对不同接口采用不同的请求内容：加密、明文
                val requestContentBody = if (deviceParamsPaths.any { requestUrl.contains(it) }) {
                    val encryptedJson = CryptoHelper.encrypt(paramsJson, NetworkFactory.requestKey)
                    if (AdSdk.debug) AdLog.d("CJAdSdk.AdHttp", "encrypted json $paramsJson") // Only print origin encrypt log in debug mode
                    encryptedJson.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
                } else {
                    paramsJson.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
                }

                // The original form body is replaced by the JSON body. The method stays POST, and
                // the URL and headers are kept from the original request.
                request = request.newBuilder().post(requestContentBody).build()
            }
        }

        return chain.proceed(request)
    }

}
