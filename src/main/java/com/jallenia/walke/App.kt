/*
 * Application subclass that starts app-wide services in onCreate, in an order that matters. Koin
 * starts first, with three property files and appModule, and its instance is stored in
 * ConfigHolder. The Koin-provided CrashHandler then supplies the ad providers for the ad SDK and
 * also becomes the default uncaught exception handler. After that come the context holder, the
 * process lifecycle observer, MMKV, the usage timer, the time-change receiver, the toast utility,
 * a click-sound player and the tools library. The class also pins font scale to 1.0 and passes
 * memory pressure on to Glide.
 */
package com.jallenia.walke

import android.annotation.SuppressLint
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.IntentFilter
import android.content.res.Resources
import android.media.MediaPlayer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import app.activity.LifecycleListeners
import app.activity.UserManager
import app.dialog.AppConfig
import app.dialog.AppHolder
import app.dialog.AudioPlayerHolder
import app.dialog.PlayerPreparedListener
import app.di.CrashHandler
import app.di.UseTimeObserver
import app.di.appModule
import app.holder.ConfigHolder
import app.receiver.TimeChangeReceiver
import app.speedtest.UseTimeTracker
import app.toast.ToastUtil
import com.bumptech.glide.Glide
import com.jallenia.walke.config.ProcessLifecycleObserver
import com.jallenia.walke.config.ToolsProjectListener
import com.pelsavel.android.me.core.AdSdk
import com.pelsavel.android.me.core.config.AdConfig
import com.pelsavel.android.me.core.config.UserIdProvider
import com.ralterix.android.tools.common.LibProjectListener
import com.ralterix.android.tools.common.Tools
import com.tencent.mmkv.MMKV
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.mp.KoinPlatform

open class App : Application(), KoinComponent {

    /**
     * Resolved from Koin by get(), so it must not be read before startKoin in onCreate has run;
     * SYNCHRONIZED means the initializer runs only once even under concurrent first access.
     */
    private val crashHandler: CrashHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    /**
     * MultiDex.install needs the base context, so it follows super.attachBaseContext; since this
     * runs before onCreate, classes in secondary dex files can be loaded by the time Koin and the
     * SDKs start.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // 在任何组件初始化之前，立即安装 MultiDex
        MultiDex.install(this)
    }


    companion object {
        /**
         * appContext is set at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context
        /**
         * Set to true only as the last step of onCreate, so it stays false if any earlier step
         * throws.
         */
        var isInitialized = false

    }

    /**
     * Runs on every resources lookup: if the system font scale is, say, 1.3, the shared
     * Configuration is overwritten to 1.0 and pushed back, so text sized from these resources
     * ignores the user's font size setting.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        // 强制将字体缩放比例设置为 1.0f (标准大小)
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        // Must come before the first read of crashHandler below, since that lazy property resolves
        // through Koin.
        ConfigHolder.config = startKoin {
            // Log Koin into Android logger
            androidLogger(Level.DEBUG)
            // Reference Android context
            androidContext(this@App)
            // Load properties files
            androidFileProperties("ad.properties")
            androidFileProperties("project.properties")
            androidFileProperties("host.properties")
            // Load modules
            modules(appModule)
        }.koin
        // 初始化广告 SDK
        val adProviders = crashHandler.adProviders
        AdSdk.init(
            this,
            AdConfig(
                adProviders.appInfoProvider,
                adProviders.adParamsProvider,
                UserIdProvider.Empty,
                adProviders.channelInfoProvider,
                adProviders.splashAdView,
                adProviders.rewardCustomFloatView,
                "com.csxh.health.cert.pem",
                AppConfig.adAppId,
                false,
                false,
                false,
                1677600000000L,
                1677600000000L,
                1677600000000L,
                1677600000000L
            )
        )
        Tools.setAdInit()
        LibProjectListener.listener = ToolsProjectListener(this)
        // 设置全局异常捕获器
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        // 初始化context
        AppHolder.AppContextProvider.init(this)
        // 监听app前进后台切换
        val observer = ProcessLifecycleObserver()
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
        observer.listener = UseTimeObserver()

        MMKV.initialize(this)

        // 启动timer
        UseTimeTracker.start()

        // 监听日期和时间变化
        val filter = IntentFilter()
        // Matches date changes, the per-minute TIME_TICK broadcast and manual clock changes;
        // TIME_TICK only reaches receivers registered in code like this one.
        filter.addAction("android.intent.action.DATE_CHANGED")
        filter.addAction("android.intent.action.TIME_TICK")
        filter.addAction("android.intent.action.TIME_SET")
        // The receiver is created only when LifecycleListeners holds none, so an existing instance
        // is reused for registration.
        if (LifecycleListeners.receiver == null) {
            LifecycleListeners.receiver = TimeChangeReceiver()
        }
        registerReceiver(LifecycleListeners.receiver, filter)

        ToastUtil.init(this)
        AudioPlayerHolder.player = MediaPlayer()
        val afd = assets.openFd("clickgold.mp3")
        // afd may be closed right after setDataSource returns, which is what happens on the next
        // line.
        AudioPlayerHolder.player!!.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        afd.close()
        AudioPlayerHolder.player!!.setOnPreparedListener(PlayerPreparedListener(AudioPlayerHolder))
        // prepareAsync returns at once; the player is only ready after the prepared callback
        // handed to PlayerPreparedListener fires.
        AudioPlayerHolder.player!!.prepareAsync()

        // If the package lookup fails, the stack trace is printed and extraValue keeps whatever
        // value it already had, which is then passed to Tools.init.
        try {
            val info = packageManager.getPackageInfo(packageName, 0)
            AppConfig.extraValue = info.versionName
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        //初始化组件
        Tools.init(
            this,
            AppHolder.AppContextProvider.getContext().run {
                // The saved token is read through AppHolder's context, which depends on
                // AppHolder.AppContextProvider.init having run earlier in onCreate.
                UserManager.getToken(this)
            },
            AppConfig.extraValue,
            AppConfig.channel,
            AppConfig.projectId,
           appClient =  AppConfig.appClient
        )
        isInitialized = true
    }

    // ==================== KoinComponent 接口实现 ====================
    override fun getKoin(): Koin = KoinPlatform.getKoin()

    /**
     * On low memory, Glide's whole memory cache is dropped.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory() // 清除内存缓存
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // When the app's UI is no longer visible, the memory cache is cleared fully; every level,
        // this one included, is then also passed to Glide's trimMemory.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory() // 清除内存缓存
        }
        Glide.get(this).trimMemory(level) // 根据不同级别处理
    }

}
