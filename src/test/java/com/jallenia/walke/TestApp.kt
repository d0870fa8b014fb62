package com.jallenia.walke

import android.app.ActivityManager
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.INetworkStatsService
import android.net.INetworkStatsSession
import android.net.NetworkCapabilities
import android.net.NetworkStats
import android.net.NetworkTemplate
import android.net.wifi.WifiManager
import android.os.Environment
import app.activity.UserManager
import app.speedtest.UseTimeTracker
import com.pelsavel.android.me.core.AdSdk
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * Robolectric runs the app as this (it picks Test<Application> by name): App itself, with the
 * stand-in servers up (TestServers), the media player's stand-in told that any sound
 * (clickgold.mp3) is a valid one, and what the previous test's App kept for the process emptied:
 * its Koin stopped, UserManager's memory of the user, the use time's start, the ad layer's ad-free
 * flag (each test starts a new App on empty storage, as a first start does). Like a phone, it
 * starts the manifest's content providers first, has a network with the internet (each network
 * callback the app registers is told it is available, as the system does on registration),
 * reports its memory, answers Wi-Fi's DHCP info (all zeros, as with no Wi-Fi link), binds the
 * app's bound service, has mounted storage with free space, and answers network statistics from
 * the device's usage records.
 */
class TestApp : App() {
    /** A usage record of the device: bytes received and sent over a network type (ConnectivityManager.TYPE_*) at a time. */
    class Usage(val networkType: Int, val time: Long, val rxBytes: Long, val txBytes: Long)

    /** The device's usage records, which a test sets. */
    val usage = mutableListOf<Usage>()

    override fun onCreate() {
        TestServers.start()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        stopKoin()
        UserManager.saveToken(this, "")
        UserManager.userInfo = null
        UseTimeTracker.startTime = 0L
        AdSdk.isVip = false
        val connectivityManager = getSystemService(ConnectivityManager::class.java)
        val connectivity = shadowOf(connectivityManager)
        val network = connectivityManager.activeNetwork
        connectivity.setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        shadowOf(getSystemService(ActivityManager::class.java)).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            totalMem = 8L shl 30
            availMem = 3L shl 30
        })
        // Wi-Fi's DHCP info, which a phone always gives (Robolectric's is null)
        shadowOf(getSystemService(WifiManager::class.java)).setDhcpInfo(DhcpInfo())
        // the system's service binding: binding creates the app's service and hands its onBind binder (Robolectric's own is null)
        System.setProperty("robolectric.bindRealServices", "true")
        // the phone's storage: external storage mounted, one partition of 30,000,000 blocks (7,500,000 free) holding every folder
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(File("/"), 30_000_000, 7_500_000, 7_500_000)
        // the network statistics service (Robolectric has none): the device's use per network type and time window, from `usage`
        val session = ReflectionHelpers.createDelegatingProxy(INetworkStatsSession::class.java, object {
            fun getDeviceSummaryForNetwork(template: NetworkTemplate, start: Long, end: Long): NetworkStats {
                val type = if (template.matchRule == NetworkTemplate.MATCH_WIFI) ConnectivityManager.TYPE_WIFI else ConnectivityManager.TYPE_MOBILE
                return usage.filter { it.networkType == type && it.time >= start && it.time < end }
                    .fold(NetworkStats(0, 1)) { stats, use -> stats.insertEntry(NetworkStats.IFACE_ALL, use.rxBytes, 0, use.txBytes, 0) }
            }
        })
        ShadowServiceManager.addBinderService(NETWORK_STATS_SERVICE, INetworkStatsService::class.java,
            ReflectionHelpers.createDelegatingProxy(INetworkStatsService::class.java, object { fun openSessionForUsageStats(flags: Int, caller: String) = session }))
        // the manifest's content providers start before the app, as on Android (Robolectric leaves them to their first use)
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
        super.onCreate()
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
    }
}
