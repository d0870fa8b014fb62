/*
 * Handles SMS sign-in with two buttons. The code button checks the number, shows a loading dialog
 * and asks the server for a code, handing the result handler a way to start a 60-second lockout.
 * The login row checks both fields and sends them, and the screen closes only when the result
 * handler calls finish. The countdown is kept in a field so onDestroy can stop it.
 */
package com.jallenia.walke.ui.activity

import android.os.CountDownTimer
import android.widget.EditText
import android.widget.TextView
import app.dialog.LoadingDialogHolder
import app.dialog.MultiActionListener
import app.presenter.tasks.LoginErrorHandler
import app.presenter.tasks.LoginResultHandler
import app.presenter.tasks.PhoneLoginRequest
import app.presenter.tasks.SendCodeErrorHandler
import app.presenter.tasks.SendCodeResultHandler
import app.presenter.tasks.SendMobileCodeSuspend
import app.toast.ToastUtil
import com.csxh.health.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.presenter.BasePresenter
import com.jallenia.walke.databinding.ActivityPhoneLoginBinding
import tools.setClickDelay

/**
 * Signs in (or binds the signed-in user's mobile) with a code the server sends by SMS; the screen
 * closes once the server accepts the code.
 */
class PhoneLoginActivity : BaseActivity<BaseViewModel<*>, ActivityPhoneLoginBinding>() {
    private val presenter = object : BasePresenter() {}
    /**
     * Set in initView before any click can happen, and later read by the countdown's ticks.
     */
    private lateinit var tvGetCode: TextView
    private var countdown: CountDownTimer? = null

    override fun getLayoutId() = R.layout.activity_phone_login

    override fun initView() {
        val etPhone = findViewById<EditText>(R.id.et_phone)
        val etCode = findViewById<EditText>(R.id.et_code)
        tvGetCode = findViewById(R.id.tv_get_code)
        findViewById<android.view.View>(R.id.iv_back).setClickDelay(2000L, MultiActionListener(4, this))
        tvGetCode.setClickDelay(2000L) {
            val mobile = etPhone.text.toString().trim()
            // Only an empty number is refused here; no format check is made before the request.
            if (mobile.isEmpty()) return@setClickDelay ToastUtil.show("请输入手机号")
            LoadingDialogHolder.show(this, "发送中")
            // startCountdown is passed to the result handler, which decides when the button
            // lockout starts.
            presenter.launch({ SendMobileCodeSuspend(mobile) }, { SendCodeResultHandler(it, ::startCountdown) }, ::SendCodeErrorHandler)
        }
        findViewById<android.view.View>(R.id.rl_login).setClickDelay(2000L) {
            val mobile = etPhone.text.toString().trim()
            val code = etCode.text.toString().trim()
            if (mobile.isEmpty() || code.isEmpty()) return@setClickDelay ToastUtil.show("请输入手机号和验证码")
            LoadingDialogHolder.show(this, "登录中")
            // finish is handed to the result handler, so the screen closes only when that handler
            // calls it back.
            presenter.launch({ PhoneLoginRequest(mobile, code)() }, LoginResultHandler(::finish)::invoke, LoginErrorHandler()::invoke)
        }
    }

    /** The code can be asked for again after 60 s. */
    private fun startCountdown() {
        tvGetCode.isEnabled = false
        // Runs 60000 ms with 1000 ms ticks. Integer division truncates, so 59400 ms left shows
        // 59s. The button stays disabled until onFinish, so a second timer cannot be started
        // meanwhile.
        countdown = object : CountDownTimer(60_000, 1000) {
            override fun onTick(left: Long) {
                tvGetCode.text = "${left / 1000}s"
            }

            override fun onFinish() {
                tvGetCode.isEnabled = true
                tvGetCode.text = "获取验证码"
            }
        }.start()
    }

    override fun initDataObserver() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer so its ticks and onFinish stop writing to tvGetCode after the activity
        // is destroyed.
        countdown?.cancel()
    }
}
