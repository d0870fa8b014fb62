/*
 * Lets the user pick a withdrawal amount from the list the presenter loads, then opens
 * CertificationDialog. The dialog gets the choice, the payout method and the last withdrawal log
 * through suppliers. initView wires the taps and shows the balance and the use-time countdown.
 * initDataObserver fills the six amount slots and loads the payout method and the log. When the
 * dialog goes away, the balance, the log and the amount list reload, and if the gold has dropped
 * since the dialog opened, the success dialog opens.
 */
package com.jallenia.walke.ui.activity

import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import app.activity.UserManager
import app.speedtest.UseTimeTracker
import app.toast.ToastUtil
import app.withdraw.withdrawMethod
import app.withdraw.withdrawQueryResult
import com.csxh.health.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.WithdrawLogBean
import com.jallenia.base.presenter.WithdrawActivityPresenter
import com.jallenia.walke.databinding.ActivityWithdrawBinding
import com.jallenia.walke.dialog.CertificationDialog
import kotlinx.coroutines.launch
import tools.setClickDelay

/**
 * Withdraw screen: pick an amount, then confirm the identity in CertificationDialog; a paid
 * withdrawal shows the success layout. Until the app has been used long enough to withdraw,
 * tv_countdown_button counts the time left down.
 */
class WithDrawActivity : BaseActivity<BaseViewModel<*>, ActivityWithdrawBinding>() {
    val presenter = WithdrawActivityPresenter()
    /**
     * Lazy because the views exist only once the layout is set; slot i shows amounts[i].
     */
    private val items by lazy { listOf(R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6).map { findViewById<View>(it) } }
    private var amounts: List<String> = emptyList()
    /**
     * Index into amounts; it is -1 while nothing is chosen or the list is empty.
     */
    private var selected = -1
    /**
     * Payout method from withdrawMethod, -1 until it answers; method 1 shows as 微信 and any other
     * value as 支付宝.
     */
    private var mode = -1
    private var modeLabel = ""
    private var withdrawLog: WithdrawLogBean? = null
    private var countdown: CountDownTimer? = null

    override fun getLayoutId() = R.layout.activity_withdraw

    override fun initView() {
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        items.forEachIndexed { i, item -> item.setOnClickListener { select(i) } }
        findViewById<View>(R.id.tv_withdraw_button).setClickDelay(1000) { withdraw() }
        showBalance()
        showCountdown()
        loadAd(findViewById<ViewGroup>(R.id.ll_ad_content))
    }

    override fun initDataObserver() {
        presenter.withdrawMoneyListData.observe(this) { list ->
            amounts = list
            items.forEachIndexed { i, item ->
                item.visibility = if (i < list.size) View.VISIBLE else View.GONE
                if (i < list.size) item.findViewById<TextView>(R.id.tv_money).text = "${list[i]}元"
            }
            // Each new list resets the choice to the first amount, or to none when the list is
            // empty.
            select(if (list.isEmpty()) -1 else 0)
        }
        presenter.getWithdrawList()
        lifecycleScope.launch {
            // The fields and the label are set through runOnUiThread, so the views are touched on
            // the main thread.
            withdrawMethod { ok, _, method -> if (ok) runOnUiThread { mode = method; modeLabel = if (method == 1) "微信" else "支付宝"; findViewById<TextView>(R.id.tv_wechat_small_change).text = modeLabel } }
        }
        queryLog()
    }

    /**
     * Keeps the last log for the dialog's supplier; a failed query leaves the previous log in
     * place.
     */
    private fun queryLog() = lifecycleScope.launch { withdrawQueryResult { ok, _, log -> if (ok) withdrawLog = log } }

    private fun select(index: Int) {
        selected = index
        items.forEachIndexed { i, item -> item.findViewById<ImageView>(R.id.iv_check).visibility = if (i == index) View.VISIBLE else View.GONE }
        // The gold needed is the amount times 10000: "0.3" gives 需要3000金币. With no selection the
        // text is cleared.
        findViewById<TextView>(R.id.tv_need_gold).text = amounts.getOrNull(index)?.let { "需要${(it.toBigDecimal() * 10000.toBigDecimal()).toInt()}金币" } ?: ""
    }

    private fun showBalance() {
        val user = UserManager.getUserInfo(this)
        findViewById<TextView>(R.id.tv_withdraw_gold).text = user.point.toString()
        findViewById<TextView>(R.id.tv_withdraw_money).text = user.money.toString()
    }

    private fun showCountdown() {
        val button = findViewById<TextView>(R.id.tv_countdown_button)
        if (UseTimeTracker.canWithdraw()) return
        button.visibility = View.VISIBLE
        // Use time is the running session since startTime (0 when no session has started) plus the
        // total kept in prefs; the timer counts down what is left of maxUseTime.
        val used = (if (UseTimeTracker.startTime != 0L) System.currentTimeMillis() - UseTimeTracker.startTime else 0L) + getSharedPreferences("total_use_time", 0).getLong("total_use_time", 0)
        countdown = object : CountDownTimer(UseTimeTracker.maxUseTime - used, 1000) {
            override fun onTick(left: Long) {
                // Minutes are not capped at 60: 125000 ms left shows 02:05.
                button.text = "%02d:%02d后可提现".format(left / 60_000, left / 1000 % 60)
            }

            override fun onFinish() {
                button.visibility = View.GONE
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks so they no longer touch the button once the activity is gone.
        countdown?.cancel()
    }

    private fun withdraw() {
        if (!UseTimeTracker.canWithdraw()) return ToastUtil.show("再使用一会儿就可以提现了")
        // Gold before the dialog opens; it is compared after the dialog closes to tell whether a
        // withdrawal was paid.
        val pointBefore = UserManager.getUserInfo(this).point
        val dialog = CertificationDialog(this, R.layout.dialog_certification_layout)
        // Each supplier reads its field when called, so a method or log that arrives after this
        // point still reaches the dialog.
        dialog.modeSupplier = { mode }
        dialog.amountSupplier = { amounts.getOrNull(selected) }
        dialog.labelSupplier = { modeLabel }
        dialog.withdrawLogSupplier = { withdrawLog }
        dialog.onDismissCallback = {
            showBalance()
            queryLog()
            presenter.getWithdrawList()
            if (UserManager.getUserInfo(this).point < pointBefore) CertificationDialog(this, R.layout.dialog_certification_success_layout).show(supportFragmentManager, "certification_success")
        }
        // The callback also runs when the dialog's lifecycle is destroyed, so the page refreshes
        // however the dialog goes away.
        dialog.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) dialog.onDismissCallback?.invoke() })
        dialog.show(supportFragmentManager, "certification")
    }
}
