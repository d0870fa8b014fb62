/*
 * Runs the scratch-card screen. loadInfo fetches today's counts, and showInfo stores them in info
 * and sets the remaining-count text and the start button's label. The start button scratches a
 * card when cards remain, or shows a reward video when only extra tries remain; with neither, a
 * click does nothing. A scratched card's result replaces info with a copy holding the new card
 * count, and the reward is shown while the new balance is saved.
 */
package com.jallenia.walke.ui.activity

import android.view.View
import android.widget.TextView
import app.dialog.DispatchClickListener
import app.dialog.LoadingDialogHolder
import app.lottery.FailureCallback
import app.lottery.PhoneLotteryClickAction
import app.presenter.tasks.GuaguaErrorHandler
import app.presenter.tasks.GuaguaInfoContinuation
import app.presenter.tasks.GuaguaInfoResultContinuation
import app.presenter.tasks.StartGuaGuaFlow
import app.presenter.tasks.StartGuaGuaResultHandler
import app.redpacket.DialogActionWrapper
import com.csxh.health.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.GetGuaGuaBean
import com.jallenia.base.data.bean.GuaGuaBean
import com.jallenia.base.presenter.GuaguaActivityPresenter
import com.jallenia.walke.databinding.ActivityGuaguaBinding
import tools.setClickDelay

/** Scratch cards: the cards left today; a card's prize is shown in the reward dialog. */
class GuaGuaActivity : BaseActivity<BaseViewModel<*>, ActivityGuaguaBinding>() {
    val presenter = GuaguaActivityPresenter()
    var info: GuaGuaBean? = null
        private set
    /**
     * Both views are looked up on first use, so they must not be read before the layout is set.
     */
    private val tvNum by lazy { findViewById<TextView>(R.id.tv_num) }
    private val tvStart by lazy { findViewById<TextView>(R.id.tv_start) }

    override fun getLayoutId() = R.layout.activity_guagua

    override fun initView() {
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_rule).setClickDelay(2000L, DispatchClickListener(3, this))
        tvStart.setClickDelay(2000L) {
            // A null info (before the first load) counts as zero cards and zero tries, so a click
            // then does nothing.
            if ((info?.guaGuaNum ?: 0) > 0) startCard()
            // No card left but tries to add: a reward video adds them.
            else if ((info?.addNum ?: 0) > 0) showRewardAd(null, DialogActionWrapper(1, presenter, PhoneLotteryClickAction(this), FailureCallback(this)))
        }
    }

    override fun initDataObserver() = loadInfo()

    fun loadInfo() {
        LoadingDialogHolder.show(this, "加载中")
        presenter.launch({ GuaguaInfoContinuation()() }, { GuaguaInfoResultContinuation(::showInfo, true)(it) }, { GuaguaErrorHandler().handle(it) })
    }

    fun showInfo(info: GuaGuaBean) {
        this.info = info
        tvNum.text = "今日剩余${info.guaGuaNum}次"
        // The checks run in order, so remaining cards win over extra tries; for example, guaGuaNum
        // 0 with addNum 2 shows the video label.
        tvStart.text = when {
            info.guaGuaNum > 0 -> "刮一张"
            info.addNum > 0 -> "看视频增加次数"
            else -> "明天再来"
        }
    }

    private fun startCard() =
        presenter.launch({ StartGuaGuaFlow()() }, { StartGuaGuaResultHandler(::showCard)(it) }, { GuaguaErrorHandler().handle(it) })

    private fun showCard(card: GetGuaGuaBean) {
        // The !! holds because startCard runs only when info reported cards left, and info is
        // never set back to null.
        showInfo(info!!.copy(guaGuaNum = card.guaGuaNum))
        showRewardKeepingBalance(this, card.receivePoint, card.point, card.money)
    }
}
