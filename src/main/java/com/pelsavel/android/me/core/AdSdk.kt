/*
 * Sets up the app's ad stack and decides when the mediation ad SDK may start. init() prepares
 * context, native CPU info, logging, Umeng, MMKV, the conversion tracker, local caches and network
 * helpers, then starts the ad-switch/consent watcher and a collector on adInitState. The watcher
 * combines a retried ad-switch request with the privacy-agree flow and either calls doInitial or
 * reports BlockedByPrivacyDialog. doInitial calls TTAdSdk.init then TTAdSdk.start unless the
 * device is flagged black, then on IO reads an OAID, reports the launch, refreshes the black flag
 * and sends the launch event. The TTAdSdk.start callbacks write adInitState, and init() reads it
 * to bind the splash manager, so init must run before anything else here.
 */
package com.pelsavel.android.me.core

import a.a.b.a.d.g

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.util.Log

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.pelsavel.android.me.core.config.AdConfig
import com.pelsavel.android.me.core.splash.SplashAdManager
import com.pelsavel.android.me.network.Result
import com.pelsavel.android.me.repository.Repositories
import com.pelsavel.android.me.repository.ReportHelper
import com.pelsavel.android.me.repository.localcache.AdConfigCache
import com.pelsavel.android.me.repository.localcache.AdLocalCache
import com.pelsavel.android.me.repository.model.AdConfigBean
import com.pelsavel.android.me.repository.model.AdLoopPlayBean
import com.pelsavel.android.me.utils.AdLog
import com.pelsavel.android.me.utils.FlowRetryUtils
import com.pelsavel.android.me.utils.NetworkUtils
import com.pelsavel.android.me.utils.UmengHelper
import com.ralterix.android.sysinfo.CpuDataNativeProvider
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import java.util.UUID

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import z3.b_2

/**
 * The object keeps appContext in a static field; init assigns it from app.applicationContext.
 */
@SuppressLint("StaticFieldLeak")
object AdSdk {

    /**
     * Success is also set without starting TTAdSdk when the device is black and compliantAdInit is
     * off, which is why isSdkInit accepts isBlack() in place of TTAdSdk.isSdkReady().
     */
    sealed interface AdInitState {
        data object Idle : AdInitState
        data class Error(val code: Int, val message: String?) : AdInitState
        data object Success : AdInitState
        data object BlockedByPrivacyDialog : AdInitState
    }

    /**
     * Assigned only in init; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    var debug = false

    /**
     * Set in doInitial and cleared by either TTAdSdk.start callback or the black-skip branch; the
     * consent watcher can emit several times, and this flag turns away emissions that arrive while
     * a start is still pending.
     */
    private var isInitializing = false

    var isVip = false

    val apiVersion = "V8"

    /**
     * A random UUID made once per process on first access and passed as the publisher DID; nothing
     * here stores it, so each process start gets a new value.
     */
    private val mAndroidId by lazy {
        UUID.randomUUID().toString()
    }

    /**
     * Process-wide lifecycle scope, so coroutines launched here are not bound to any activity; it
     * stays lazy so ProcessLifecycleOwner is touched only on first use.
     */
    internal val appScope: LifecycleCoroutineScope by lazy {
        ProcessLifecycleOwner.get().lifecycleScope
    }

    /**
     * Assigned in init; adConfig, channel and forceUseChannelForMarketLink all check isInitialized
     * before reading it.
     */
    private lateinit var _adConfig: AdConfig
    val splashAdManager by lazy { SplashAdManager() }
    private val bidFloatManager by lazy { BidFloatManager() }
    val adImageLoader: AdImageLoader by lazy { GlideImageLoader() }

    var enableInsertAdInHotSplash = true
    var enablePreloadAfterColdSplash = true

    val adInitState = MutableStateFlow<AdInitState>(AdInitState.Idle)

    private fun logCnSdkOaid(cnOaid: String?) {
        AdLog.d("CJAdSdk.Init", "load oaid success from cn oaid SDK, value : $cnOaid - UM oaid: ${AdLocalCache.oaid}")
        AdLog.d("CJAdSdk.Init", "oaid: $${AdLocalCache.oaid}, cnoaid: $cnOaid")
    }

    /**
     * Each emission is a Result from loadAdSwitchV4, and the retry policy belongs to
     * FlowRetryUtils.
     */
    private fun adSwitchFlow(): Flow<Result<AdConfigBean>> {
        return FlowRetryUtils().executeWithRetry {
            Repositories.adRepository.loadAdSwitchV4()
        }
    }

    private fun awaitForInitGroMore(app: Application, config: AdConfig) {
        appScope.launch {
            // combine re-emits whenever either flow emits and reuses the latest switch result. For
            // example, if the switch succeeds while privacy is false and isCompliant is true, the
            // state becomes BlockedByPrivacyDialog; once the user agrees, privacyAgreeFlow emits
            // true and doInitial runs.
            adSwitchFlow().combine(AdLocalCache.privacyAgreeFlow) { result, isPrivacyAgreed -> isPrivacyAgreed to result }.collectLatest { (isPrivacyAgreed, result) ->
                if (result is Result.Success) {
                    AdLog.d("CJAdSdk.Init", "ad switch load success, privacy agreed $isPrivacyAgreed ")
                    if (isPrivacyAgreed) doInitial(app, config)
                    else if (AdConfigCache.isCompliant) adInitState.value = AdInitState.BlockedByPrivacyDialog
                    else doInitial(app, config)
                } else if (result is Result.Error) {
                    AdLog.d("CJAdSdk.Init", "ad switch load error ,use default config to init, privacy agreed $isPrivacyAgreed")
                    // A failed switch request still leads to the same consent branching, after the
                    // default switch bean has been saved.
                    AdConfigBean.default.save()
                    AdLog.d("CJAdSdk.Init", "v8 Result.Error isB: ${isBlack()}")
                    if (isPrivacyAgreed) doInitial(app, config)
                    else if (AdConfigCache.isCompliant) adInitState.value = AdInitState.BlockedByPrivacyDialog
                    else doInitial(app, config)
                }
            }
        }
    }

    /**
     * isInitializing is read and written without locking; appScope launches on the main
     * dispatcher, so the watcher's calls arrive here on the main thread.
     */
    @MainThread
    private fun doInitial(app: Application, config: AdConfig) {
        if (isSdkInit()) return

        if (isInitializing) return

        isInitializing = true

        AdLocalCache.safelyGetAndroidId()

        if (isBlack()) {
            if (AdConfigCache.compliantAdInit) {
                AdLog.d("CJAdSdk.Init", "命中黑名单， compliantAdInit == true，准备预初始化。")
                preInitGroMore(app, config)
                AdLog.d("CJAdSdk.Init", "命中黑名单，准备初始化广告SDK，广告配置： $config .")
                startInitGroMore()
            } else {
                AdLog.d("CJAdSdk.Init", "黑名单命中，gromore不初始化")
                // No mediation start happens on this path, but isSdkInit still reports true
                // because isBlack() holds.
                adInitState.value = AdInitState.Success
                isInitializing = false
            }
        } else {
            AdLog.d("CJAdSdk.Init", "preInitGroMore.")
            preInitGroMore(app, config)
            AdLog.d("CJAdSdk.Init", "start init sdk with config $config .")
            startInitGroMore()
        }

        // Umeng is initialised on both branches, after the mediation start has been requested.
        UmengHelper.init(app)


        // Identifier lookup, launch reporting and black-flag refresh run off the main thread and
        // do not wait for the mediation callbacks.
        appScope.launch(Dispatchers.IO) {

            // 先从友盟获取oaid，获取不到再从SDK获取
            val adId = getOaidFromUM(app).takeIf { !it.isNullOrEmpty() } ?: getOaidFromSdk(app, config.accessPem)

            // Without any identifier, the launch report, the black-flag refresh and the launch
            // event are all skipped.
            if (adId.isNullOrEmpty()) return@launch
            // updateBlackId
            ReportHelper.reportAppLaunch(adId)
            // Every emission overwrites AdConfigCache.isBlack. A null field and any error both
            // store "1", so only a server value other than "1" clears the flag. For example, a
            // response of "0" makes isBlack() false, and showAd() is then true for non-VIP users.
            FlowRetryUtils().executeWithRetry {
                Repositories.adRepository.updateBlackId2()
            }.collectLatest {
                if (it is Result.Success) {
                    val black = it.data.isBlack ?: "1"
                    AdConfigCache.isBlack = black
                    AdLog.d("CJAdSdk.Init", "updateBlackId2 $black success.")
                } else {
                    AdConfigCache.isBlack = "1"
                    AdLog.d("CJAdSdk.Init", "updateBlackId2 error.")
                }
            }
            // Runs only after the retry flow above has finished collecting.
            sendBDConvertLaunchEvent(app)
        }
    }

    /**
     * Wraps the Umeng callback in a suspension that resumes once, with the callback value or with
     * the cached value. A non-empty callback result is cached, so later calls skip the lookup.
     */
    private suspend fun getOaidFromUM(context: Context): String? {
        return suspendCoroutine { continuation ->
            AdLog.d("CJAdSdk.Init", "start to load oaid from UM.")
            val start = System.currentTimeMillis()
            if (AdLocalCache.oaid.isNullOrEmpty()) {
                UMConfigure.getOaid(context) { oaid ->
                    if (!oaid.isNullOrEmpty()) {
                        AdLocalCache.oaid = oaid
                        AdLog.d("CJAdSdk.Init", "load oaid success from UM, value : $oaid, cost ${System.currentTimeMillis() - start}")
                    }
                    continuation.resume(oaid)
                }
            } else {
                AdLog.d("CJAdSdk.Init", "local oaid exist , value : ${AdLocalCache.oaid}, cost ${System.currentTimeMillis() - start}")
                continuation.resume(AdLocalCache.oaid)
            }
        }
    }

    /**
     * Same pattern as getOaidFromUM, but the value comes from HabcOaidHelper.getDeviceIds.
     */
    private suspend fun getOaidFromSdk(application: Application, accessPem: String): String? {
        return suspendCoroutine { continuation ->
            AdLog.d("CJAdSdk.Init", "start to load oaid from SDK.")
            val start = System.currentTimeMillis()
            if (AdLocalCache.oaid.isNullOrEmpty()) {
                HabcOaidHelper(application, object : HabcOaidHelper.AppOaidCallBack {
                    override fun getOaidCallBack(oaid: String?) {
                        if (!oaid.isNullOrEmpty()) {
                            AdLocalCache.oaid = oaid
                            AdLog.d("CJAdSdk.Init", "load oaid success from SDK, value : $oaid, cost ${System.currentTimeMillis() - start}")
                        }
                        continuation.resume(oaid)
                    }
                }).getDeviceIds(application.applicationContext)
            } else {
                AdLog.d("CJAdSdk.Init", "local oaid exist , value : ${AdLocalCache.oaid}, cost ${System.currentTimeMillis() - start}")
                continuation.resume(AdLocalCache.oaid)
            }
        }
    }

    /**
     * Returns false before init.
     */
    fun forceUseChannelForMarketLink() = if (::_adConfig.isInitialized) _adConfig.marketLinkForceUseChannel else false

    /**
     * Throws IllegalAccessException when read before init.
     */
    val adConfig: AdConfig get() = if (::_adConfig.isInitialized) _adConfig else throw IllegalAccessException("you can not access adConfig before init")

    /**
     * Returns "001" before init.
     */
    val channel get() = if (::_adConfig.isInitialized) _adConfig.channelInfoProvider.channel else "001"

    private fun isHuaweiChannel() = _adConfig.channelInfoProvider.channel == "004"

    val topActivity: Activity? get() = splashAdManager.getTopActivity()

    /**
     * Only the error branch writes here, saving the default loop-play bean; the success result is
     * only logged.
     */
    private fun loadAdLoopPlay() {
        appScope.launch {
            AdLog.d("CJAdSdk.Init", "start to loadAdLoopConfig ")
            when (val result = Repositories.adRepository.loadAdLoopConfig()) {
                is Result.Success -> {
                    AdLog.d("CJAdSdk.Init", "loadAdLoopConfig success")
                }

                is Result.Error -> {
                    AdLoopPlayBean.default.save()
                    AdLog.d("CJAdSdk.Init", "loadAdLoopConfig error, code ${result.error.errorCode}, msg ${result.error.errorMessage}")
                }
            }
        }
    }

    /**
     * The order matters: _adConfig and MMKV are set before the caches, the network helper and the
     * coroutines that read them, and the state collector is attached last.
     */
    fun init(app: Application, adConfig: AdConfig) {

        appContext = app.applicationContext

        // Without the native library (it is not shipped here) the provider answers from
        // /proc/cpuinfo.
        try {
            System.loadLibrary("cpuinfo-libs")
        } catch (e: UnsatisfiedLinkError) {
            Log.w("CJAdSdk.Init", "cpuinfo-libs not loaded: ${e.message}")
        }
        CpuDataNativeProvider.initLibrary()

        AdLog.init()
        AdLog.d("CJAdSdk.Init", "AdSdk init start.")

        // Assigned early so that the adConfig and channel getters work for everything started
        // below.
        _adConfig = adConfig

        // preInit um
        UmengHelper.preInit(app.applicationContext)

        AdLog.d("CJAdSdk.Init", "init MMKV.")
        // Runs before AdLocalCache.init and before the flows that read cached consent and config
        // values.
        MMKV.initialize(app)

        // preInit BDConvert
        preInitBDConvert(app)

        AdLocalCache.init()

        AdLog.d("CJAdSdk.Init", "init NetworkUtils.")
        NetworkUtils.init(app.applicationContext)

        loadAdLoopPlay()

        // 只要隐私弹窗同意了，就应该初始化广告
        awaitForInitGroMore(app, adConfig)

        // Registered on the application so activities are tracked from startup, before any ad is
        // loaded.
        splashAdManager.registerActivityCallbacks(app)

        app.registerActivityLifecycleCallbacks(bidFloatManager)

        // adInitState is a StateFlow, so repeated equal values are conflated; a Success set twice
        // binds the splash manager only once.
        appScope.launch {
            adInitState.collectLatest {
                if (it is AdInitState.Success) {
                    AdLog.d("CJAdSdk.Init", "AdSdk init success. ")
                    splashAdManager.bindToLifecycle()
                } else if (it is AdInitState.Error) {
                    AdLog.e("CJAdSdk.Init", it.message)
                }
            }
        }
    }

    /**
     * Only the exact string "1" counts as black, so an unset value is treated as not black here.
     */
    fun isBlack() = AdConfigCache.isBlack == "1"

    /**
     * Requires the Success state and, unless the device is black, a ready TTAdSdk.
     */
    fun isSdkInit(): Boolean {
        return adInitState.value == AdInitState.Success && (isBlack() || TTAdSdk.isSdkReady())
    }

    private fun onlyTest(application: Application) {
        HabcOaidHelper(application) { logCnSdkOaid(it) }.getDeviceIds(application.applicationContext)
    }

    /**
     * True when the black flag is exactly "0" or privacy has been agreed; an unset flag therefore
     * depends on consent alone.
     */
    internal fun sensorInfoAppendable(): Boolean {
        return AdConfigCache.isBlack == "0" || AdLocalCache.isPrivacyAgree
    }

    /**
     * Called synchronously from init, so the initialising branch below runs only when init is
     * called on the main thread.
     */
    private fun preInitBDConvert(application: Application) {
        AdLog.d("CJAdSdk.Init", "预初始化 BDConvert 开始")
        val config = y3.a_2().apply {
            a = false
            b = debug
            c = object : b_2 {
                override fun get(): String = AdLocalCache.oaid.also { oaid ->
                    AdLog.d("CJAdSdk.Init", "BDConvert 读取oaid $oaid")
                }
            }
            d = object : z3.a_2 {
                override fun get(): String = AdLocalCache.androidId.also { androidId ->
                    AdLog.d("CJAdSdk.Init", "BDConvert 读取androidId $androidId")
                }
            }
        }
        aa.b_2.b = config
        // There are three outcomes: already started, which only logs in debug; off the main
        // thread, which logs an error and skips setup; or the full setup.
        if (aa.b_2.c_3 != -1L) {
            if (config.b) {
                Log.d("Convert:BDConvert", "BDConvert 重复初始化")
            }
        } else if (Looper.getMainLooper().thread != Thread.currentThread()) {
            // BDConvert 使用 application 初始化时只能在主线程
            if (aa.b_2.b.b) {
                Log.e(
                        "Convert:BDConvert",
                        "初始化失败, BDConvert 在使用application初始化时,必须在主线程中调用\n若要在子线程中初始化,请在使用Activity作为参数的方法重载",
                        null
                )
            }
        } else {
            val applicationContext = application.applicationContext
            if (aa.b_2.b.b) {
                Log.d("Convert:BDConvert", "BDConvert init")
            }
            // The timestamp is written before the other calls, so a repeated call takes the first
            // branch.
            aa.b_2.c_3 = System.currentTimeMillis()
            if (aa.b_2.b.a) {
                aa.b_2.k(applicationContext)
            }
            application.registerActivityLifecycleCallbacks(g.d)
            g.e.a(60000L)
        }
        AdLog.d("CJAdSdk.Init", "预初始化 BDConvert 完成。")
    }

    /**
     * Ads are shown only when the user is not VIP and the device is not black.
     */
    fun showAd(): Boolean {
        return !isVip && !isBlack()
    }


    /**
     * Builds the mediation config from AdConfig providers: user id and channel go to segment info,
     * and mAndroidId goes in as the publisher DID. This only initialises TTAdSdk; startInitGroMore
     * must follow for the callbacks that set adInitState.
     */
    private fun preInitGroMore(context: Context, config: AdConfig) {
        val config1 = MediationConfigUserInfoForSegment()
        config1.userId = config.userIdProvider.userId
        config1.channel = config.channelInfoProvider.channel

        TTAdSdk.init(context,
                TTAdConfig.Builder()
                        .appId(config.adParamsProvider.pangolinId)
                        .appName(config.appInfoProvider.appName)
                        .debug(debug)
                        .useMediation(true)
                        // 允许直接下载的网络状态集合
                        .directDownloadNetworkType(2, 3, 5, 4, 1, 6)
                        .titleBarTheme(1)
                        .customController(
                                object : TTCustomController() {
                                    override fun alist(): Boolean {
                                        return config.alist
                                    }

                                    // Phone-state access is always refused to the ad SDK.
                                    override fun isCanUsePhoneState(): Boolean {
                                        return false
                                    }

                                    override fun userPrivacyConfig(): Map<String, Any>? {
                                        // Returns a map disabling install/uninstall listening when
                                        // config.installUninstallListen is false; otherwise it
                                        // returns null.
                                        return if (!config.installUninstallListen) return mapOf("installUninstallListen" to "0") else null
                                    }
                                }
                        )
                        .allowShowNotify(true)
                        .setMediationConfig(
                                MediationConfig.Builder().setMediationConfigUserInfoForSegment(config1)
                                        .setOpenAdnTest(debug)
                                        .setPublisherDid(mAndroidId)
                                        .setHttps(true)
                                        .build()
                        )
                        .build())
    }

    /**
     * Called from the IO coroutine in doInitial after the black-flag refresh has finished.
     */
    private fun sendBDConvertLaunchEvent(context: Context) {
        AdLog.d("CJAdSdk.Init", "2.0.6.2开始发送BDConvertLaunch事件")
        aa.b_2.k(context)
        AdLog.d("CJAdSdk.Init", "发送BDConvertLaunch事件完成。")
    }

    /**
     * Both callbacks clear isInitializing, so after a failure a later consent-watcher emission can
     * call doInitial again; the Error value is logged by the collector set up in init.
     */
    private fun startInitGroMore() {
        if (isSdkInit()) return

        AdLog.d("CJAdSdk.Init", "startInitGroMore.")
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                AdLog.d("CJAdSdk.Init", "gromore init success.")
                adInitState.value = AdInitState.Success
                isInitializing = false
            }

            override fun fail(code: Int, msg: String?) {
                AdLog.d("CJAdSdk.Init", "gromore init failed.")
                adInitState.value = AdInitState.Error(code, msg)
                isInitializing = false
            }
        })
    }
}
