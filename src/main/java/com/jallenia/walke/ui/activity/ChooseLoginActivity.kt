/*
 * Login chooser. It routes the phone login, WeChat login and close controls to their listeners and
 * greets the user with the app name. The token is read in initView and compared again on every
 * resume, so returning from a login flow that stored a different token finishes this screen.
 */
package com.jallenia.walke.ui.activity

import android.widget.ImageView
import android.widget.RelativeLayout
import app.activity.UserManager
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.databinding.ActivityChooseLoginBinding
import com.csxh.health.R
import app.dialog.LoginNavigationListener
import app.dialog.setClickDelay
import n6.CloseLoginClickListener
import n6.WechatLoginClickListener

class ChooseLoginActivity : BaseActivity<BaseViewModel<Nothing>, ActivityChooseLoginBinding>() {
    private lateinit var rl_wechat_login: RelativeLayout
    private lateinit var rl_phone_login: RelativeLayout
    private lateinit var iv_close: ImageView
    /**
     * Empty until initView reads it; it is the baseline for the check in onResume.
     */
    private var token: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_login
    }

    override fun initView() {
        rl_phone_login = findViewById(R.id.rl_phone_login)
        iv_close = findViewById(R.id.iv_close)
        rl_wechat_login = findViewById(R.id.rl_wechat_login)
        rl_phone_login.setClickDelay(2000L, LoginNavigationListener(this, 1))
        rl_wechat_login.setClickDelay(2000L, WechatLoginClickListener)
        iv_close.setClickDelay(2000L, CloseLoginClickListener(this, 0))
        // Must run after the listeners are set up but before any resume check, since onResume
        // compares against this value.
        token = UserManager.getToken(this)

        mDataBinding.run {
            tvWelcome.text = buildString {
                append("你好，欢迎来到")
                append(getString(R.string.app_name))
                append("！")
            }
        }
    }

    override fun initDataObserver() {
    }

    override fun onResume() {
        super.onResume()
        // Any change counts, including a token cleared while the user was away, and it closes the
        // screen.
        if (token != UserManager.getToken(this)){
            finish()
        }
    }
}
