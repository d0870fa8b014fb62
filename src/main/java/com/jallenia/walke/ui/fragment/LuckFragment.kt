/*
 * Runs a turntable draw over eight prize cells. A tap on the draw button asks the server for a
 * draw unless one is in flight. The result picks the target cell, and a ValueAnimator drives the
 * highlight, with LuckAnimatorUpdate on each frame, ending in the interstitial action with the won
 * bean. On each onResume, refreshLuckInfo loads luckBean, and updateLuckView shows the draws left
 * or starts a one-second Timer for the cool-down; stopCountdown and onDestroyView cancel that
 * timer. Each onResume also starts the day's sign-in.
 */
package com.jallenia.walke.ui.fragment

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.dialog.LoadingDialogHolder
import app.dortevia.coroutine.LuckAnimationEndListener
import app.dortevia.coroutine.LuckAnimatorUpdate
import app.dortevia.coroutine.LuckCountdownTask
import app.dortevia.coroutine.LuckInterstitialAction
import app.presenter.tasks.LuckDrawErrorCoroutine
import app.presenter.tasks.LuckStartSignContinuation
import app.presenter.tasks.LuckTurntableDrawContinuation
import app.presenter.tasks.LuckTurntableFetch
import app.presenter.tasks.StartSignFlow
import app.presenter.tasks.TurntableDrawCoroutine
import app.presenter.tasks.TurntableResultHandler
import app.presenter.tasks.signStartJob
import app.presenter.tasks.turntableErrorHandler
import app.turntable.TurntableDrawAction
import com.csxh.health.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.GetLuckBean
import com.jallenia.base.data.bean.LuckBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.presenter.LuckFragmentPresenter
import com.jallenia.walke.databinding.FragmentLuckyBinding
import java.util.Timer

/**
 * The turntable tab: eight prizes around the draw button. A draw spins the highlight to the prize
 * the server gave, then an interstitial and the prize; after each draw the next one waits for the
 * server's cool-down. Showing the tab also signs in for the day.
 */
class LuckFragment : BaseFragment<BaseViewModel<*>, FragmentLuckyBinding>() {

    val presenter = LuckFragmentPresenter()
    /**
     * Set before a draw request and cleared by the callback given to TurntableDrawCoroutine, so
     * taps in between are ignored.
     */
    var isRequesting = false
    var rotateAnimator: ValueAnimator? = null
    /**
     * Start value of the spin animation; targetIndex is the cell the spin ends on.
     */
    var currentIndex = 0
    var targetIndex = 0
    var luckBean: LuckBean? = null
    lateinit var luckNum: TextView
    /**
     * Non-null while a cool-down timer runs.
     */
    private var countdown: Timer? = null

    /** The highlighted prize. */
    var luckFrame = 0
        set(value) {
            // Setting it marks only the cell at that index as selected; an index outside 0..7
            // clears all eight.
            field = value
            items().forEachIndexed { i, item -> item.root.isSelected = i == value }
        }

    override fun getLayoutId() = R.layout.fragment_lucky

    fun getBinding(): FragmentLuckyBinding = binding

    private fun items() = binding.run { listOf(itemLuck0, itemLuck1, itemLuck2, itemLuck3, itemLuck4, itemLuck5, itemLuck6, itemLuck7) }

    override fun initView() {
        luckNum = binding.textViewProgress
        items().forEachIndexed { i, item ->
            val piece = PRIZES[i] == 0
            item.root.findViewById<ImageView>(R.id.iv_luck_glod).visibility = if (piece) View.GONE else View.VISIBLE
            item.root.findViewById<ImageView>(R.id.iv_luck_mobile).visibility = if (piece) View.VISIBLE else View.GONE
            item.root.findViewById<TextView>(R.id.tv_des_item).text = if (piece) "手机碎片" else "${PRIZES[i]}金币"
        }
        luckFrame = currentIndex
        binding.imageViewRule.setOnClickListener { draw() }
        (requireActivity() as BaseActivity<*, *>).loadAd(binding.linearLayoutBottom)
    }

    override fun initDataObserver() {
    }

    override fun onResume() {
        super.onResume()
        refreshLuckInfo(this)
        presenter.launch({ signStartJob() }, StartSignFlow(presenter, {}, activity), { LuckStartSignContinuation().invokeSuspend(it) })
    }

    override fun onDestroyView() {
        // The Timer runs on its own thread beyond the view's life, so it is stopped here together
        // with the spin.
        stopCountdown()
        rotateAnimator?.cancel()
        super.onDestroyView()
    }

    private fun draw() {
        if (isRequesting) return
        isRequesting = true
        presenter.launch(
            { LuckTurntableDrawContinuation().invokeSuspend() },
            TurntableDrawCoroutine(::spin) { isRequesting = false },
            { LuckDrawErrorCoroutine(TurntableDrawAction(0, this))(it) }
        )
    }

    /** Spins the highlight three rounds on to the prize won, then runs the interstitial and the prize. */
    private fun spin(bean: GetLuckBean) {
        // The first cell that matches the win is chosen. A phone piece lands on cell 2, and 100
        // gold lands on cell 1 even though cell 5 also holds 100. A prize with no matching cell
        // falls back to 0.
        targetIndex = PRIZES.indices.firstOrNull {
            if (bean.receiveMobileFragment > 0) PRIZES[it] == 0 else PRIZES[it] == bean.receivePoint
        } ?: 0
        // The spin runs three full rounds past the target: from 0 to target 4 the animator counts
        // 0 to 28 over three seconds.
        rotateAnimator = ValueAnimator.ofInt(currentIndex, 3 * PRIZES.size + targetIndex).apply {
            duration = 3000
            addUpdateListener(LuckAnimatorUpdate(this@LuckFragment))
            addListener(LuckAnimationEndListener(this@LuckFragment, LuckInterstitialAction(this@LuckFragment, bean)))
            start()
        }
    }

    /** Draws left, or the cool-down counting down to the next draw. */
    fun updateLuckView() {
        val bean = luckBean ?: return
        // A positive timeSlot means the next draw is cooling down; the Timer runs once at once and
        // then every second.
        if (bean.timeSlot > 0) {
            // A timer is created only when none runs, so repeated refreshes don't stack timers.
            if (countdown == null) countdown = Timer().apply { schedule(LuckCountdownTask(this@LuckFragment, luckNum), 0, 1000) }
        } else {
            luckNum.text = "今日剩余${bean.surplusNumber}次"
        }
    }

    fun stopCountdown() {
        // Set to null so the next cool-down can start a fresh Timer; a cancelled Timer cannot be
        // scheduled again.
        countdown?.cancel()
        countdown = null
    }

    companion object {
        /** Prizes clockwise from the top left: gold, or 0 for a phone piece. */
        private val PRIZES = intArrayOf(50, 100, 0, 200, 500, 100, 888, 0)

        /** Loads the draws left and the cool-down behind the loading dialog. */
        @JvmStatic
        fun refreshLuckInfo(fragment: LuckFragment) {
            // The loading dialog is skipped when the fragment has no activity; the request is made
            // either way.
            fragment.activity?.let { LoadingDialogHolder.show(it, "加载中") }
            fragment.presenter.launch({ LuckTurntableFetch().invoke() }, {
                // The bean the handler passes becomes luckBean and is drawn at once as the draw
                // count or the cool-down.
                TurntableResultHandler { bean ->
                    fragment.luckBean = bean
                    fragment.updateLuckView()
                }.handle(it as Result<*>?)
            }, ::turntableErrorHandler)
        }
    }
}
