package com.ralterix.android.tools.redenvelope

import com.jallenia.walke.TestServers
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.activity.UserManager
import com.bytedance.sdk.openadsdk.standin.StandInNetwork
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.pelsavel.android.me.serveLoopPlay
import com.pelsavel.android.me.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The nine-packet lottery, the flip cards, the red-packet rain and the shake, on the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class RedPacketGamesTest {
    companion object {
        /** The ad SDK's stand-in ads, which end by themselves, for every ad (the app reads this at its start). */
        @BeforeClass
        @JvmStatic
        fun ads() {
            serveLoopPlay()
        }
    }

    /**
     * A getter, so each use fetches the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Signing in before each test gives me() a user to find.
     */
    @Before
    fun setUp() = player()

    @Test
    fun aTapClaimsThatPacketContinueTheFirstUnclaimedAndTheNinthEndsTheRound() {
        val screen = open<LotteryRedPacketActivity> { LotteryRedPacketActivity.launch(it) }.get()
        val ids = listOf(R.id.must_packet_1_iv, R.id.must_packet_2_iv, R.id.must_packet_3_iv, R.id.must_packet_4_iv, R.id.must_packet_5_iv,
            R.id.must_packet_6_iv, R.id.must_packet_7_iv, R.id.must_packet_8_iv, R.id.must_packet_9_iv)
        val packets = ids.map { screen.findViewById<ImageView>(it) }
        // Every packet shows a drawable once the round has loaded. Taps before that could miss.
        waitFor { packets.all { it.drawable != null } }

        // Tapping the fifth packet claims it. The dialog that follows shows the server's point
        // total.
        packets[4].performClick()
        waitFor { !packets[4].isClickable }
        val more = shownDialog(R.id.must_receive_any)!!
        assertEquals(me().point.toString(), more.text(R.id.must_coin_count_tv))

        // "Receive" in the dialog goes on to the first unclaimed packet, index 0, and leaves index
        // 1 open.
        more.findViewById<View>(R.id.must_receive_any).performClick()
        waitFor { !packets[0].isClickable }
        assertTrue(packets[1].isClickable)

        // These seven, with 4 and 0 already taken, cover all nine packets.
        for (i in listOf(1, 2, 3, 5, 6, 7, 8)) {
            packets[i].performClick()
            waitFor { !packets[i].isClickable }
        }
        val last = shownDialog(R.id.must_receive_any)!!
        assertNotSame(more, last)
        assertFalse(more.isShowing)
        // The server counted each of lottery1 to lottery9 exactly once.
        assertEquals(9, (1..9).count { me().count("lottery$it") == 1 })
    }

    @Test
    fun aFlipPaysItsCoinsAndTheDoubleComesAfterAVideo() {
        val cards = host(FlipRedPacketFragment.newInstance()).requireView()
        // A day starts with five flips.
        waitFor { cards.text(R.id.must_card_nums) == "今日剩余次数:5" }

        cards.findViewById<View>(R.id.must_packet_1_iv).performClick()
        waitFor { shownDialog(R.id.must_coin_tv) != null }
        val won = shownDialog(R.id.must_coin_tv)!!
        val coins = coins(won.text(R.id.must_coin_tv))
        assertEquals(coins, me().point)
        // If a flip paid 25 coins, the text would read "还差2975金币,即可提现", that is 3000 minus the
        // points.
        assertEquals("还差${3000 - coins}金币,即可提现", won.text(R.id.must_all_tv))
        // Below 3000 points the withdraw link stays hidden.
        assertFalse(won.findViewById<View>(R.id.must_widfirm).isShown)
        assertEquals("今日剩余次数:4", cards.text(R.id.must_card_nums))

        // The top button plays a video. Afterwards the points double and a new dialog replaces the
        // first one.
        won.findViewById<View>(R.id.must_top_sign).performClick()
        waitFor { me().point == 2 * coins && shownDialog(R.id.must_coin_tv)?.let { it != won } == true }
        val doubled = shownDialog(R.id.must_coin_tv)!!
        assertEquals("恭喜获得${coins}金币", doubled.text(R.id.must_coin_tv))
        assertTrue(doubled.findViewById<View>(R.id.must_common_sign).isShown)
    }

    @Test
    fun at3000CoinsTheFlipLinksToWithdrawAndWithNoFlipsLeftAVideoAddsOne() {
        // The points are set on the server before the fragment loads, so the first flip already
        // finds 3000.
        me().point = 3000
        val cards = host(FlipRedPacketFragment.newInstance()).requireView()
        waitFor { cards.text(R.id.must_card_nums) == "今日剩余次数:5" }
        cards.findViewById<View>(R.id.must_packet_1_iv).performClick()
        waitFor { shownDialog(R.id.must_widfirm)?.findViewById<View>(R.id.must_widfirm)?.isShown == true }
        val won = shownDialog(R.id.must_widfirm)!!
        assertEquals("金币数已够3000,", won.text(R.id.must_all_tv))
        won.findViewById<View>(R.id.must_widfirm).performClick()
        assertEquals(WithDrawActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        val ids = listOf(R.id.must_packet_2_iv, R.id.must_packet_3_iv, R.id.must_packet_4_iv, R.id.must_packet_5_iv)
        // A card takes no tap while the last flip is still on its way.
        ids.forEachIndexed { i, id ->
            waitFor { me().count("flip") == i + 2 || cards.findViewById<View>(id).performClick() && false }
        }
        // The last flip frees the cards only once its answer is in: tap until the video dialog shows.
        waitFor { shownDialog(R.id.must_play_txt)?.text(R.id.must_play_txt) == "去获取" || cards.findViewById<View>(R.id.must_packet_6_iv).performClick() && false }
        // Watching the video records one "flipVideo" and brings the flips left from 0 to 1.
        shownDialog(R.id.must_play_txt)!!.findViewById<View>(R.id.must_top_sign).performClick()
        waitFor { cards.text(R.id.must_card_nums) == "今日剩余次数:1" }
        assertEquals(1, me().count("flipVideo"))
    }

    @Test
    fun theRainCountsThePacketsTappedAndPaysForThem() {
        val lobby = open<StartRedPacketRainActivity> { StartRedPacketRainActivity.launch(it, false, true) }.get()
        // The rain starts with three chances, and a reward video adds a fourth.
        waitFor { lobby.text(R.id.must_packet_times_tv) == "剩余3次机会" }
        lobby.findViewById<View>(R.id.must_play_reward_video_any).performClick()
        waitFor { lobby.text(R.id.must_packet_times_tv) == "剩余4次机会" }

        lobby.findViewById<View>(R.id.must_start_play_any).performClick()
        // The rain screen is built from the intent the lobby started.
        val rain = Robolectric.buildActivity(RedPacketRainActivity::class.java, shadowOf(lobby).nextStartedActivity).setup().get()
        val sky = rain.findViewById<RedPacketRainView>(R.id.must_red_packets_view)
        waitFor { rain.text(R.id.must_down_count_start_tv) == "3" }
        repeat(3) {
            // Packets fall over time, so each tap waits up to 20 s for one. The tap lands on the
            // centre of the first packet's rect.
            waitFor(20_000) { sky.packets.isNotEmpty() }
            val at = sky.packets.first().rect
            sky.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0))
        }
        // A touch at -1, -1 hits no packet, so the count stays at three.
        sky.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -1f, -1f, 0))
        waitFor(20_000) { rain.findViewById<View>(R.id.must_receive_layout).isShown }
        assertEquals("+3", rain.text(R.id.must_packet_count_tv))

        rain.findViewById<View>(R.id.must_receive_packet_any).performClick()
        waitFor { shownDialog(R.id.must_double_coin_any) != null }
        // Three packets pay 30 coins here. Doubling adds 30 more, which makes the 60 below.
        assertEquals("30", shownDialog(R.id.must_double_coin_any)!!.text(R.id.must_coin_count_tv))
        assertEquals(30, me().point)
        shownDialog(R.id.must_double_coin_any)!!.findViewById<View>(R.id.must_double_coin_any).performClick()
        waitFor { me().point == 60 && shownDialog(R.id.must_receive_any) != null }
    }

    @Test
    fun aClaimThatCannotReachTheServerSaysSoAndOffersTheClaimAgain() {
        val lobby = open<StartRedPacketRainActivity> { StartRedPacketRainActivity.launch(it, false, true) }.get()
        waitFor { lobby.text(R.id.must_packet_times_tv) == "剩余3次机会" }
        lobby.findViewById<View>(R.id.must_start_play_any).performClick()
        val rain = Robolectric.buildActivity(RedPacketRainActivity::class.java, shadowOf(lobby).nextStartedActivity).setup().get()
        // No packets are tapped. The test only waits, up to 30 s, for the round to end.
        waitFor(30_000) { rain.findViewById<View>(R.id.must_receive_layout).isShown }

        TestServers.withApiDown {
            rain.findViewById<View>(R.id.must_receive_packet_any).performClick()
            // While the API is down, the claim shows the network failure toast.
            waitFor { ShadowToast.getTextOfLatestToast() == "网络请求失败！" }
        }
        // After the failure the claim layout is shown again, so the claim can be retried.
        waitFor { rain.findViewById<View>(R.id.must_receive_layout).isShown }
    }

    /**
     * This is set in shakeFragment's prepare step. shake() works only after shakeFragment() has
     * run.
     */
    private lateinit var sensors: SensorManager

    /** The shake screen, on a phone with an accelerometer. */
    private fun shakeFragment(): View {
        // The accelerometer is added before the fragment is attached, so the fragment finds it
        // when it starts.
        val view = host(ShakeFragment.newInstance()) {
            sensors = it.getSystemService(SensorManager::class.java)
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        }.requireView()
        waitFor { view.text(R.id.tv_left_time) == "剩余 3 次机会" }
        return view
    }

    private fun shake(vararg values: Float) = shadowOf(sensors).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(values).setTimestamp(1).build()
    )

    @Test
    fun aHardShakeOpensAPacketAVideoPaysItAndAnotherDoublesIt() {
        val view = shakeFragment()
        // A reading of (3, 10, 9.8) opens nothing. A reading with y = -20.5 opens a packet.
        shake(3f, 10f, 9.8f)
        assertEquals(null, shownDialog(R.id.iv_open))
        shake(3f, -20.5f, 9.8f)
        waitFor { shownDialog(R.id.iv_open) != null }

        shownDialog(R.id.iv_open)!!.findViewById<View>(R.id.iv_open).performClick()
        waitFor { shownDialog(R.id.tv_gift_des) != null }
        val won = shownDialog(R.id.tv_gift_des)!!
        val coins = coins(won.text(R.id.tv_gift_des))
        assertEquals(coins, me().point)

        won.findViewById<View>(R.id.fl_button).performClick()
        // The test waits until the server shows double the coins and a new gift dialog replaces
        // the first.
        waitFor { me().point == 2 * coins && shownDialog(R.id.tv_gift_des)?.let { it != won } == true }
        shownDialog(R.id.tv_gift_des)!!.findViewById<View>(R.id.iv_close).performClick()
        waitFor { view.text(R.id.tv_left_time) == "剩余 2 次机会" }
        // The locally stored user info matches the server's doubled total.
        assertEquals(2 * coins, UserManager.getUserInfo(app).point)

        // A video adds a try.
        view.findViewById<View>(R.id.sl_go).performClick()
        // The video adds one try back and is counted once as "shakeAdd".
        waitFor { view.text(R.id.tv_left_time) == "剩余 3 次机会" }
        assertEquals(1, me().count("shakeAdd"))
    }

    @Test
    fun aVideoClosedEarlyOrARefusedRewardFreesTheShake() {
        val view = shakeFragment()
        StandInNetwork.videoMs = 60_000
        // Tapping this view opens a packet without a shake.
        view.findViewById<View>(R.id.ll_left).performClick()
        waitFor { shownDialog(R.id.iv_open) != null }
        val first = shownDialog(R.id.iv_open)!!
        first.findViewById<View>(R.id.iv_open).performClick()
        waitFor { ShadowDialog.getLatestDialog().let { it != first && it.isShowing } }
        // Cancelling the video dialog early and idling a second pays nothing, so the points stay
        // 0.
        ShadowDialog.getLatestDialog().cancel()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, me().point)

        // Adding 3 to the server's "shake" count uses up today's tries. Opening the next packet
        // then gets the "今日次数已用完" toast.
        me().bump("shake", 3)
        shake(25f, 0f, 9.8f)
        waitFor { shownDialog(R.id.iv_open)?.let { it != first } == true }
        val second = shownDialog(R.id.iv_open)!!
        second.findViewById<View>(R.id.iv_open).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "今日次数已用完" }
        // After that refusal, another shake opens a new packet dialog, so the shake is free again.
        shake(25f, 0f, 9.8f)
        waitFor { shownDialog(R.id.iv_open)?.let { it != second } == true }
    }
}
