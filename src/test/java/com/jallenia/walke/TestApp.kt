package com.jallenia.walke

import android.app.ActivityManager
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.activity.UserManager
import app.speedtest.UseTimeTracker
import com.pelsavel.android.me.core.AdSdk
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Robolectric runs the app as this (it picks Test<Application> by name): App itself, with the
 * stand-in servers up (TestServers), the media player's stand-in told that any sound
 * (clickgold.mp3) is a valid one, and what the previous test's App kept for the process emptied:
 * its Koin stopped, UserManager's memory of the user, the use time's start, the ad layer's ad-free
 * flag (each test starts a new App on empty storage, as a first start does). Like a phone, it
 * starts the manifest's content providers first, has a network with the internet (each network
 * callback the app registers is told it is available, as the system does on registration) and
 * reports its memory.
 */
class TestApp : App() {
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
        // the manifest's content providers start before the app, as on Android (Robolectric leaves them to their first use)
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
        super.onCreate()
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
    }
}
