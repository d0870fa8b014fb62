/*
 * Shows nine red packets, each unclaimed or claimed, and lets the user open them one at a time for
 * a coin reward. On load, fetchLotteryStatus fills lotteryStatus from the server, and changeStatus
 * draws every packet from it through updatePacket. Tapping a packet, or using the continue
 * dialog's reward button, calls lotteryPacket and then getLotteryCoin. On a 200 reply that marks
 * the packet claimed and picks a dialog based on canLotteryPacket. lotteryStatus is the state
 * shared by all these paths, and its positions match the 0-based packet indexes.
 */
package com.ralterix.android.tools.redenvelope

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.apiLib
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LotteryRedPacketActivity : BaseLibActivity<BaseViewModel<*>>() {
    companion object {

        /**
         * Starts the activity and passes the dark flag under the "darkID" extra.
         */
        fun launch(context: Context, dark: Boolean = false) {
            context.startActivity(Intent(context, LotteryRedPacketActivity::class.java).apply {
                putExtra("darkID", dark)
            })
        }
    }

    private lateinit var packet1: ImageView
    private lateinit var packet2: ImageView
    private lateinit var packet3: ImageView
    private lateinit var packet4: ImageView
    private lateinit var packet5: ImageView
    private lateinit var packet6: ImageView
    private lateinit var packet7: ImageView
    private lateinit var packet8: ImageView
    private lateinit var packet9: ImageView

    /**
     * Holds one entry per packet in index order, as sent by the status request. It stays empty
     * until that request succeeds, so the loops over it do nothing before then.
     */
    private val lotteryStatus: ArrayList<Int> by lazy {
        arrayListOf<Int>()
    }

    private val continueCoinDialog: LotteryContinueCoinDialog by lazy {
        LotteryContinueCoinDialog(this).apply {
            // Opens the first packet that has not been claimed yet
            setRewardListener {
                lotteryStatus.forEachIndexed { index, status ->
                    if (status == 0) {
                        // Position index+1 picks packetN, and any entry past nine falls to null
                        // and is skipped. The labelled return stops after the first match, so one
                        // reward claims exactly one packet.
                        when (index + 1) {
                            1 -> packet1
                            2 -> packet2
                            3 -> packet3
                            4 -> packet4
                            5 -> packet5
                            6 -> packet6
                            7 -> packet7
                            8 -> packet8
                            9 -> packet9
                            else -> null
                        }?.let {
                            lotteryPacket(it, index)
                            return@setRewardListener
                        }
                    }
                }
            }
        }
    }

    private val obtainCoinDialog: LotteryObtainCoinDialog by lazy {
        LotteryObtainCoinDialog(this)
    }

    /**
     * With each status 0 or 1, the sum is the number of claimed packets. For example, eight
     * claimed gives 8 < 9, which is true. Once the ninth is claimed it gives 9, which is false. An
     * empty list sums to 0 and reads as true.
     */
    private fun canLotteryPacket() = lotteryStatus.sum() < 9

    /**
     * Redraws every packet from lotteryStatus, so call it whenever the list is replaced.
     */
    private fun changeStatus() {
        //活动状态，0为未领取，1为已领取。
        lotteryStatus.forEachIndexed { index, status ->
            when (index + 1) {
                1 -> packet1
                2 -> packet2
                3 -> packet3
                4 -> packet4
                5 -> packet5
                6 -> packet6
                7 -> packet7
                8 -> packet8
                9 -> packet9
                else -> null
            }?.let { updatePacket(status, it) }
        }
    }

    /**
     * Emits total down to 1, with a one-second pause after each value. For example, total 3 ticks
     * 3, 2, 1, and onFinish runs about three seconds later. Emission runs on IO through flowOn,
     * while the callbacks run in the scope's dispatcher.
     */
    private fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit,
        scope: CoroutineScope = GlobalScope
    ): Job {
        val flow = flow {
            for (i in total downTo 1) {
                emit(i)
                delay(1000)  // delay for 1 second
            }
        }

        // onCompletion also fires if the job is cancelled, for example when lifecycleScope ends
        // with the activity.
        return scope.launch {
            flow.flowOn(Dispatchers.IO)
                .onCompletion { onFinish() }
                .onEach { onTick(it) }
                .collect()
        }
    }

    /**
     * index is 0-based, and the request sends index+1, so index 0 sends "1". Thrown errors and
     * non-200 codes are ignored, which leaves the packet and the list unchanged.
     */
    private fun getLotteryCoin(index: Int, view: ImageView) {
        launch(Dispatchers.IO) {
            kotlin.runCatching {
                apiLib.getLotteryPacketCoin(hashMapOf<String, String>().apply {
                    put("index", "${index + 1}")
                })
            }.onSuccess {
                if (it.code == 200) {
                    // The view, the list and the dialogs are all touched on Main.
                    withContext(Dispatchers.Main) {
                        updatePacket(1, view)
                        // Marked claimed before canLotteryPacket runs, so the packet just opened
                        // counts toward the total of 9.
                        // The statuses may not have arrived: then there is none to mark.
                        if (index < lotteryStatus.size) lotteryStatus[index] = 1
                        it.data.let { data ->
                            if (canLotteryPacket()) {
                                continueCoinDialog.showDialog(data.money, data.point, data.receivePoint)
                                countDownCoroutines(3, { }, {
                                    continueCoinDialog.showCloseView()
                                }, this@LotteryRedPacketActivity.lifecycleScope)
                            } else {
                                continueCoinDialog.dismissDialog()
                                obtainCoinDialog.showDialog(data.money, data.point, data.receivePoint)
                                countDownCoroutines(3, { }, {
                                    obtainCoinDialog.showCloseView()
                                }, this@LotteryRedPacketActivity.lifecycleScope)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared entry point for packet clicks and the continue dialog's reward listener.
     */
    private fun lotteryPacket(view: ImageView, index: Int) {
        getLotteryCoin(index, view)
    }

    /**
     * Status 0 shows the default image and allows clicks. Any other value shows the active image
     * and blocks clicks, so a claimed packet can't be requested again from its own view.
     */
    private fun updatePacket(status: Int, view: ImageView) {
        if (status == 0) {
            view.isClickable = true
            view.setImageResource(R.drawable.img_lottery_default)
        } else {
            view.isClickable = false
            view.setImageResource(R.drawable.img_lottery_active)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_lottery_red_packet
    }

    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(darkFront)
            init()
        }
        packet1 = findViewById(R.id.must_packet_1_iv)
        packet2 = findViewById(R.id.must_packet_2_iv)
        packet3 = findViewById(R.id.must_packet_3_iv)
        packet4 = findViewById(R.id.must_packet_4_iv)
        packet5 = findViewById(R.id.must_packet_5_iv)
        packet6 = findViewById(R.id.must_packet_6_iv)
        packet7 = findViewById(R.id.must_packet_7_iv)
        packet8 = findViewById(R.id.must_packet_8_iv)
        packet9 = findViewById(R.id.must_packet_9_iv)

        // Each packet passes its 0-based position, which must match its slot in lotteryStatus and
        // in the when mappings.
        packet1.clickDelay { lotteryPacket(packet1, 0) }
        packet2.clickDelay { lotteryPacket(packet2, 1) }
        packet3.clickDelay { lotteryPacket(packet3, 2) }
        packet4.clickDelay { lotteryPacket(packet4, 3) }
        packet5.clickDelay { lotteryPacket(packet5, 4) }
        packet6.clickDelay { lotteryPacket(packet6, 5) }
        packet7.clickDelay { lotteryPacket(packet7, 6) }
        packet8.clickDelay { lotteryPacket(packet8, 7) }
        packet9.clickDelay { lotteryPacket(packet9, 8) }

        findViewById<View>(R.id.must_back_any).clickDelay {
            finish()
        }
    }

    override fun loadData() {
        super.loadData()
        // The status request starts after the base class's loading.
        fetchLotteryStatus()
    }

    /**
     * On a 200 reply, replaces the whole list with the server's statusList and redraws. On failure
     * or any other code, the packets keep their current state.
     */
    private fun fetchLotteryStatus() {
        launch(Dispatchers.IO) {
            kotlin.runCatching {
                apiLib.getLotteryPacketStatus(hashMapOf())
            }.onSuccess {
                if (it.code == 200) {
                    withContext(Dispatchers.Main) {
                        lotteryStatus.clear()
                        lotteryStatus.addAll(it.data.statusList)
                        changeStatus()
                    }
                }
            }
        }
    }

    /**
     * No observers are used, because results arrive directly from the apiLib calls.
     */
    override fun initDataObserver() {}
}
