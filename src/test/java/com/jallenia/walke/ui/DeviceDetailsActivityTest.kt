package com.jallenia.walke.ui

import android.app.ActivityManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.BatteryManager
import android.os.Build
import android.view.View
import android.widget.TextView
import app.speedtest.SpeedTester
import app.speedtest.SystemMemory
import com.csxh.health.R
import com.jallenia.walke.TestServers
import com.jallenia.walke.openFromHome
import com.jallenia.walke.ui.activity.DeviceDetailsActivity
import com.pelsavel.android.me.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File

/**
 * Gives the device 7.6 GiB of memory (3 GiB free) and Wi-Fi (its storage is the phone's, TestApp's:
 * 30,000,000 blocks, 7,500,000 free), then opens the device screen by the home tab's details tile.
 */
fun openDeviceDetails(): ActivityController<DeviceDetailsActivity> {
    shadowOf(SystemMemory.activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply {
        totalMem = 8_160_437_862
        availMem = 3L * 1024 * 1024 * 1024
    })
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
    )
    return openFromHome(DeviceDetailsActivity::class.java, R.id.layout_detail)
}

/**
 * The device screen: its facts, the battery and the network test. The speed test (2 s after
 * opening) is left to the classes below, one each: Aria keeps its tasks and database for the
 * whole process, past each test's app, so each run has a process (test class) of its own.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceDetailsActivityTest {
    private val controller = openDeviceDetails()
    private val binding = controller.get().mBinding

    private fun battery(vararg extras: Pair<String, Int>) {
        controller.get().sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).apply { extras.forEach { putExtra(it.first, it.second) } })
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun showsTheTitleAndTheDeviceFacts() {
        assertEquals("手机详情", controller.get().findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(Build.BRAND, binding.d.text.toString())
        assertEquals(Build.MODEL, binding.j.text.toString())
        assertEquals(Build.MANUFACTURER, binding.h.text.toString())
        assertEquals(Build.VERSION.RELEASE, binding.a.text.toString())
        assertTrue(binding.b.text.toString() in listOf("x86", "armeabi-v7a", "arm64-v8a", "armeabi"))
        assertTrue(binding.f.text.toString().toInt() > 0 && binding.g.text.toString().toInt() > 0)
        assertTrue(binding.i.text.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        assertEquals("WIFI", binding.p.text.toString())
    }

    @Test
    fun sizesKeepTheirFraction() {
        assertEquals(listOf("7.6G", "3.0G", "61.00%"), listOf(binding.r, binding.s, binding.t).map { it.text.toString() })
        assertEquals(listOf("114.44G", "28.61G", "25.00%"), listOf(binding.u, binding.w, binding.x).map { it.text.toString() })
    }

    @Test
    fun aBatteryBroadcastUpdatesItsFields() {
        battery("level" to 80, "temperature" to 315, "voltage" to 4012,
            BatteryManager.EXTRA_HEALTH to BatteryManager.BATTERY_HEALTH_GOOD, BatteryManager.EXTRA_STATUS to BatteryManager.BATTERY_STATUS_CHARGING)
        assertEquals(listOf("80%", "31.5°", "4.01V", "电池状态良好", "充电状态"), listOf(binding.o, binding.k, binding.m, binding.l, binding.n).map { it.text.toString() })
    }

    @Test
    fun eachChargeStatusHasItsText() {
        for ((status, text) in listOf(
            BatteryManager.BATTERY_STATUS_CHARGING to "充电状态", BatteryManager.BATTERY_STATUS_DISCHARGING to "放电状态",
            BatteryManager.BATTERY_STATUS_FULL to "充满电", BatteryManager.BATTERY_STATUS_NOT_CHARGING to "未知状态",
            BatteryManager.BATTERY_STATUS_UNKNOWN to "未知状态", // an unknown status leaves the last text
        )) {
            battery(BatteryManager.EXTRA_STATUS to status)
            assertEquals(text, binding.n.text.toString())
        }
    }

    @Test
    fun theNetworkTestShowsTheTypeAndThePing() {
        waitFor { binding.e.text != "--" }
        assertEquals("WIFI", binding.p.text.toString())
        assertTrue(binding.e.text.matches(Regex("\\d+ms")))
    }
}

/** The speed test, 2 s after the screen opens, on the stand-in speed server. */
@RunWith(RobolectricTestRunner::class)
class DeviceSpeedTest {
    @Test
    fun showsThePingAndTheDownloadAndUploadSpeeds() {
        val server = TestServers.speed
        val binding = openDeviceDetails().get().mBinding
        waitFor(60_000) { binding.q.text.endsWith("/s") && !SpeedTester.instance.testing }
        assertTrue(binding.e.text.matches(Regex("\\d+ms")))
        assertTrue(binding.c.text.endsWith("/s"))
        assertTrue(server.taken.get() > server.size) // the file in a multipart form
    }
}

/** Closing the screen while the speed test downloads. */
@RunWith(RobolectricTestRunner::class)
class DeviceSpeedTestClosingTest {
    @Test
    fun closingDuringTheDownloadStopsIt() {
        val server = TestServers.speed
        val controller = openDeviceDetails()
        waitFor(30_000) { controller.get().mBinding.c.text.endsWith("/s") }
        val downloads = File(controller.get().cacheDir, "download_file")
        assertTrue(downloads.list()!!.isNotEmpty())
        controller.pause().stop().destroy()
        assertFalse(SpeedTester.instance.testing)
        waitFor(30_000) { downloads.list()!!.isEmpty() } // the download is removed with its file (Aria removes it on its own thread)
        val later = System.currentTimeMillis() + 6000 // an unstopped run would have uploaded by then
        waitFor { System.currentTimeMillis() > later }
        assertEquals(0, server.taken.get())
    }
}

/** The speed test with its server down. */
@RunWith(RobolectricTestRunner::class)
class DeviceSpeedTestOfflineTest {
    @Test
    fun downloadAndUploadFailAndTheRunEnds() {
        val binding = openDeviceDetails().get().mBinding
        waitFor { SpeedTester.instance.testing }
        waitFor(60_000) { !SpeedTester.instance.testing }
        assertEquals(listOf("测速失败", "测速失败"), listOf(binding.c.text.toString(), binding.q.text.toString()))
    }
}
