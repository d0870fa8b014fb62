/*
 * Exercises the network tool screens under Robolectric. It fakes the device's link through the
 * shadows of ConnectivityManager, WifiManager and LocationManager. Each test sets the network or
 * GPS state first, then hosts a fragment with hostLaidOut or opens a screen with open. It then
 * taps tiles and asserts the started intents, screen text, list rows and toasts. Results that
 * arrive later, such as checks, pings, scans and speed tests, are awaited with waitFor rather than
 * read at once.
 */
package com.ralterix.android.tools.netlib

import org.robolectric.Robolectric
import androidx.fragment.app.FragmentActivity
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.dialog.AppConfig
import com.pelsavel.android.me.waitFor
import com.ralterix.android.tools.netlib.found.FoundCitySpActivity
import com.ralterix.android.tools.netlib.found.FoundCitySpAdapter
import com.ralterix.android.tools.netlib.found.FoundCitySpModel
import com.ralterix.android.tools.netlib.found.FoundFragment
import com.ralterix.android.tools.netlib.found.FoundRouterActivity
import com.ralterix.android.tools.netlib.found.FoundRouterTimeActivity
import com.ralterix.android.tools.netlib.found.FoundUserSpActivity
import com.ralterix.android.tools.netlib.found.FoundUserSpAdapter
import com.ralterix.android.tools.netlib.found.FoundUserSpModel
import com.ralterix.android.tools.redenvelope.hostLaidOut
import com.ralterix.android.tools.webutil.WebViewLibActivity
import com.ralterix.android.tools.widget.open
import com.ralterix.android.tools.widget.started
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress

/** The network tools, each screen started as its caller starts it (nothing in the app opens them yet). */
@RunWith(RobolectricTestRunner::class)
class NetworkToolsTest {
    /**
     * The screens get their system services from this application, so shadowing these instances
     * changes what they read.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is kept as a field so network() and the tests shadow the same WifiManager instance.
     */
    private val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * nextStartedActivity removes the intent it returns. A second call gives the next intent, or
     * null once none are left.
     */
    private fun Activity.next(): Intent? = shadowOf(this).nextStartedActivity

    private fun View.tap(id: Int) = findViewById<View>(id).performClick()

    private fun Activity.shown(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The !! throws when the row is not bound yet. Callers wait for the view holder before reading
     * a row.
     */
    private fun RecyclerView.row(position: Int, id: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

    /** The network the device is on: Wi-Fi or mobile data, or none; with Wi-Fi its link. */
    private fun network(type: Int?, ip: String = "127.0.0.1", rssi: Int = -50, netmask: Int = 0) {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null type sets no active network info, which the screens treat as being offline.
        shadowOf(connectivity).setActiveNetworkInfo(type?.let {
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED)
        })
        @Suppress("DEPRECATION")
        wifi.isWifiEnabled = type == ConnectivityManager.TYPE_WIFI
        val info: WifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName(ip))
        shadowOf(info).setRssi(rssi)
        shadowOf(info).setLinkSpeed(72)
        shadowOf(info).setSSID("Home")
        shadowOf(wifi).setConnectionInfo(info)
        // The default netmask of 0 is why a screen opened without other setup shows 0.0.0.0.
        shadowOf(wifi).setDhcpInfo(DhcpInfo().also { it.netmask = netmask })
    }

    private fun gps(on: Boolean) = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        .setProviderEnabled(LocationManager.GPS_PROVIDER, on)

    @Test
    fun theSafetyHubsTilesOpenTheirScreens() {
        // hostLaidOut waits until the fragment's view has a width, so taps reach laid-out views.
        val (activity, hub) = hostLaidOut(NetworkSafeFragment.newInstance())
        val view = hub.requireView()

        view.tap(R.id.sl_must_devices_safe)
        val devices = started(activity)
        assertTrue(devices is DevicesSafeActivity)
        view.tap(R.id.ll_error_offline_must)
        // For the offline tile, only the intent's "function" extra is checked, not the screen it
        // starts.
        assertEquals(RemoveObstaclesFunction.function2, activity.next()!!.getSerializableExtra("function"))
        view.tap(R.id.ll_error_download_must)
        val cleanUp = started(activity)
        assertEquals("下载慢", cleanUp.shown(R.id.must_title_tv))
        view.tap(R.id.ll_shopping_must)
        val speed = activity.next()!!
        // The shopping tile asks for a speed test with the SHOPPING enum and type 1. Only the
        // intent is inspected here.
        assertEquals(TestSpeedEnum.SHOPPING, speed.getSerializableExtra("testSpeedEnum"))
        assertEquals(1, speed.getIntExtra("type", 0))
        view.tap(R.id.sl_must_wifi_safe)
        assertTrue(started(activity) is WiFiSafeActivity)
    }

    @Test
    fun theNetworkCheckWantsLocationThenWifiAndGps() {
        val (asking, first) = hostLaidOut(NetworkSafeFragment.newInstance())
        // Without the location permission, the check requests only ACCESS_FINE_LOCATION. It starts
        // no screen, so there is no intent or only one without a component.
        first.requireView().tap(R.id.ll_error_must)
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(asking).lastRequestedPermission.requestedPermissions.single())
        assertNull(asking.next()?.component)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Both setups fail with the same toast: mobile data with GPS on, and Wi-Fi with GPS off.
        // So the check needs Wi-Fi and GPS together.
        for ((type, gpsOn) in listOf(ConnectivityManager.TYPE_MOBILE to true, ConnectivityManager.TYPE_WIFI to false)) {
            network(type)
            gps(gpsOn)
            // A new fragment is made on each pass, so it reads the network and GPS state just set.
            val (activity, hub) = hostLaidOut(NetworkSafeFragment.newInstance())
            hub.requireView().tap(R.id.ll_error_must)
            waitFor { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("请检查WiFi、GPS是否打开", ShadowToast.getTextOfLatestToast())
            assertNull(activity.next())
            // The toast is cleared so the next pass's waitFor cannot match this pass's text.
            ShadowToast.reset()
        }

        // With the permission, Wi-Fi and GPS all present, the check screen opens. It shows the
        // link set by network(): RSSI -55 becomes "-55dBm" and link speed 72 becomes "72Mbps".
        network(ConnectivityManager.TYPE_WIFI, rssi = -55)
        gps(true)
        val (activity, hub) = hostLaidOut(NetworkSafeFragment.newInstance())
        hub.requireView().tap(R.id.ll_error_must)
        val check = started(activity)
        // The delay label gets its "ms" value last, so the other labels are read only after it
        // appears.
        waitFor { check.shown(R.id.must_delay_tv).endsWith("ms") }
        assertEquals("WiFi", check.shown(R.id.must_type_tv))
        assertEquals("127.0.0.1", check.shown(R.id.must_ip_tv))
        assertEquals("-55dBm", check.shown(R.id.must_signal_tv))
        assertEquals("72Mbps", check.shown(R.id.must_speed_tv))
    }

    @Test
    fun theObstacleTilesOpenTheirScreensOnlyWithANetwork() {
        val config = RemoveObstaclesConfig().apply {
            mainData = listOf(RemoveObstaclesFunction.function1, RemoveObstaclesFunction.function2, RemoveObstaclesFunction.function3).map(::RemoveObstaclesBean)
            secondaryData = listOf(RemoveObstaclesBean(RemoveObstaclesFunction.function15))
        }
        val (activity, grids) = hostLaidOut(RemoveObstaclesFragment.newInstance(config = config))
        val main = grids.requireView().findViewById<RecyclerView>(R.id.must_main_rv)
        val secondary = grids.requireView().findViewById<RecyclerView>(R.id.must_secondary_rv)
        // The main grid lists its tiles in the config's order, function1 to function3.
        assertEquals(listOf("异常诊断", "上不了网", "上网慢"), (0..2).map { main.row(it, R.id.must_name_tv) })
        assertEquals("蹭网检测", secondary.row(0, R.id.must_name_tv))

        // On the network the device starts with, the check (this machine's, stubs/ping) lets the tile open its screen.
        main.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The test peeks so that it waits without taking the intent. next() then takes it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val screen = activity.next()!!
        assertEquals(RemoveObstaclesActivity::class.java.name, screen.component!!.className)
        assertEquals(RemoveObstaclesFunction.function2, screen.getSerializableExtra("function"))

        // Once the network is removed, the same tile shows a toast and starts nothing.
        network(null)
        main.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请先开启网络", ShadowToast.getTextOfLatestToast())
        assertNull(activity.next())
    }

    @Test
    fun aTurnedObstacleGridKeepsItsTiles() {
        val config = RemoveObstaclesConfig().apply { mainData = listOf(RemoveObstaclesFunction.function1, RemoveObstaclesFunction.function2).map(::RemoveObstaclesBean) }
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, RemoveObstaclesFragment.newInstance(config = config)).commitNow()
        // recreate destroys and rebuilds the activity. The fragment comes back from the manager,
        // and a count of 2 shows its config survived.
        screen.recreate()
        val grids = screen.get().supportFragmentManager.fragments.filterIsInstance<RemoveObstaclesFragment>().single()
        assertEquals(2, grids.requireView().findViewById<RecyclerView>(R.id.must_main_rv).adapter!!.itemCount)
    }

    @Test
    fun aTileAnsweredOnlyAfterItsScreenIsGoneOpensNothing() {
        // This holds the callback given to setCheckCanUse, so the test decides when and how the
        // check answers.
        var answer: ((Boolean) -> Unit)? = null
        val config = RemoveObstaclesConfig().apply { mainData = listOf(RemoveObstaclesBean(RemoveObstaclesFunction.function2)) }
        val (activity, grids) = hostLaidOut(RemoveObstaclesFragment.newInstance(config = config).apply { setCheckCanUse { _, canUse -> answer = canUse } })
        grids.requireView().findViewById<RecyclerView>(R.id.must_main_rv).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { answer != null }
        // The fragment is removed before the answer arrives. A late "true" must then start no
        // screen.
        activity.supportFragmentManager.beginTransaction().remove(grids).commitNow()
        answer!!(true)
        assertNull(activity.next())
    }

    @Test
    fun theNetworkCheckOpensOnThePhoneAsItIs() {
        // network() is not called here, so the screen reads the shadows' defaults.
        val check = open { NetWorkLibActivity.startActivity(it) }
        assertEquals("0.0.0.0", check.shown(R.id.must_netmask_tv))
    }

    @Test
    fun theLanScanListsThisDeviceFirst() {
        // A /30: this device and one other address, which the loopback answers.
        network(ConnectivityManager.TYPE_WIFI, ip = "127.0.0.1", netmask = 0xfcffffff.toInt())
        val scan = open { ScanningInternetLibActivity.startActivity(it) }
        waitFor { scan.shown(R.id.must_ssid_tv).endsWith("本机") }

        assertEquals("127.0.0.1 本机", scan.shown(R.id.must_ssid_tv))
        // "2" is this device plus the other host in the /30.
        assertEquals("2", scan.shown(R.id.must_size_tv))
        val list = scan.findViewById<RecyclerView>(R.id.must_recycler_view)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals("127.0.0.1（当前设备）", list.row(0, R.id.must_ip_tv))
        assertEquals("通用设备", list.row(0, R.id.must_type_tv))
        assertEquals("127.0.0.2", list.row(1, R.id.must_ip_tv))
        assertEquals("未知", list.row(1, R.id.must_type_tv))
    }

    @Test
    fun theWifiSignalIsGradedAtEachBound() {
        network(ConnectivityManager.TYPE_WIFI)
        val screen = open { WifiAnalysisActivity.startActivity(it) }
        screen.findViewById<View>(R.id.must_start_tv).performClick()

        // Each pair sits on either side of a band edge: -20/-21, -40/-41, -60/-61 and -80/-81. 0
        // comes last, so the last reading left is 0 dBm.
        val grades = listOf(-20 to "极强", -21 to "较强", -40 to "较强", -41 to "一般", -60 to "一般",
            -61 to "较差", -80 to "较差", -81 to "极差", 0 to "极强")
        for ((dbm, grade) in grades) {
            network(ConnectivityManager.TYPE_WIFI, rssi = dbm)
            // The test waits for the screen to show the new reading before checking its grade. The
            // assertion message names the dBm value that failed.
            waitFor { screen.shown(R.id.must_num_tv) == dbm.toString() }
            assertEquals("$dbm dBm", grade, screen.shown(R.id.must_signal_tv))
        }
        // Marking records the current SSID "Home" with the last reading, 0, which the history row
        // shows as "dbm0".
        screen.findViewById<View>(R.id.must_mark_any).performClick()
        val history = screen.findViewById<RecyclerView>(R.id.must_recycler_view)
        waitFor { history.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Home", history.row(0, R.id.must_name_tv))
        assertEquals("dbm0", history.row(0, R.id.must_signal_tv))
    }

    @Test
    fun aSpeedTestTimesEachSite() {
        network(ConnectivityManager.TYPE_WIFI)
        val screen = open { TestSpeedLibActivity.startActivity(it, TestSpeedEnum.SHOPPING, type = 1, alertTips = "购物测速") }
        // Every site is timed before the tip reads done, so the wait is longer than the default.
        waitFor(15_000) { screen.shown(R.id.must_tips_tv) == "购物测速完成" }

        assertEquals("购物测速", screen.shown(R.id.must_title_tv))
        val list = screen.findViewById<RecyclerView>(R.id.must_recycler_view)
        assertEquals(listOf("淘宝", "京东", "拼多多"), (0..2).map { list.row(it, R.id.must_name_tv) })
        (0..2).forEach { assertTrue(list.row(it, R.id.must_speed_tv).matches(Regex("\\d+ms"))) }
    }

    @Test
    fun theDiscoveryTabOpensRankingsPagesAndSpeedTests() {
        val (activity, found) = hostLaidOut(FoundFragment.newInstance())
        val view = found.requireView()
        // realCount is the number of banner items, not counting any extra pages the banner may
        // add.
        assertEquals(4, view.findViewById<com.youth.banner.Banner<*, *>>(R.id.must_banner).realCount)

        // Each ranking tile is paired with the screen class it must start. The loop then checks
        // that each screen lists at least six rows.
        val rankings = mapOf(R.id.must_user_sp_any to FoundUserSpActivity::class.java, R.id.must_city_sp_any to FoundCitySpActivity::class.java,
            R.id.must_router_time_any to FoundRouterTimeActivity::class.java, R.id.must_router_ranking_any to FoundRouterActivity::class.java)
        for ((tile, screen) in rankings) {
            view.tap(tile)
            val ranking = started(activity)
            assertTrue(screen.isInstance(ranking))
            val list = ranking.findViewById<RecyclerView>(R.id.must_rcv)
            waitFor { list.findViewHolderForAdapterPosition(0) != null }
            assertTrue(list.adapter!!.itemCount >= 6)
        }

        view.tap(R.id.must_sense3_any)
        val page = started(activity)
        // The third tile loads the H5 host's find_detail page with id 5 into the web view.
        assertEquals("${AppConfig.h5Host}find_detail?id=5", shadowOf(page.findViewById<WebView>(R.id.fixedWebView)).lastLoadedUrl)
        assertTrue(page is WebViewLibActivity)
        view.tap(R.id.must_game_sp_any)
        // The game tile sends the GAME enum in the same extra the shopping tile uses.
        assertEquals(TestSpeedEnum.GAME, activity.next()!!.getSerializableExtra("testSpeedEnum"))
    }

    @Test
    fun aRankingsPickReordersItAndARecycledRowLosesItsBadge() {
        val users = open { FoundUserSpActivity.startActivity(it) }
        val list = users.findViewById<RecyclerView>(R.id.must_rcv)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // 936Mbps is the top row of the default ranking.
        assertEquals("936Mbps", list.row(0, R.id.must_tv4))
        users.findViewById<View>(R.id.must_dl_up_tv).performClick()
        // The label opens a popup. Its bottom item switches the list to the upload ranking, whose
        // top row is 118Mbps.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.must_btm_tv).performClick()
        // runCatching covers the moment the list is rebinding and row 0 has no holder yet.
        waitFor { runCatching { list.row(0, R.id.must_tv4) }.getOrNull() == "118Mbps" }
        assertEquals("上传榜", users.shown(R.id.must_dl_up_tv))

        // One holder is bound twice. Rank "1" is bound first and rank "5" second. The second bind
        // must clear the badge background and colour left by the first, leaving no background and
        // 0xFF333333 text.
        val userAdapter = FoundUserSpAdapter()
        val userRow = BaseViewHolder(View.inflate(users, R.layout.item_found_user_sp, null))
        userAdapter.setList(listOf(FoundUserSpModel("1", "a", "b", "c"), FoundUserSpModel("5", "d", "e", "f")))
        userAdapter.onBindViewHolder(userRow, 0)
        userAdapter.onBindViewHolder(userRow, 1)
        assertNull(userRow.getView<TextView>(R.id.must_tv1).background)
        assertEquals(0xFF333333.toInt(), userRow.getView<TextView>(R.id.must_tv1).currentTextColor)

        val cityAdapter = FoundCitySpAdapter()
        val cityRow = BaseViewHolder(View.inflate(users, R.layout.item_found_city_sp, null))
        // The city adapter gets the same check with ranks "2" and "4".
        cityAdapter.setList(listOf(FoundCitySpModel("2", "a", "b"), FoundCitySpModel("4", "c", "d")))
        cityAdapter.onBindViewHolder(cityRow, 0)
        cityAdapter.onBindViewHolder(cityRow, 1)
        assertNull(cityRow.getView<TextView>(R.id.must_tv1).background)
    }

}
