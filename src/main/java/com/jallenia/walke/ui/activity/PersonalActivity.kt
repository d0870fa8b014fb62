/*
 * Shows the stored user's head picture, name, invite code and WeChat state, and links to phone
 * binding, the two agreements and signing out. All values are read from UserManager once, in
 * initView. A mobile bound on the phone screen therefore shows only when this screen is built
 * again.
 */
package com.jallenia.walke.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.activity.UserManager
import app.dialog.AgreementUrls
import com.bumptech.glide.Glide
import com.csxh.health.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.databinding.ActivityPersonalBinding
import tools.setClickDelay

/** The signed-in user: head, name, invite code, whether WeChat is bound; the phone row binds a mobile. */
class PersonalActivity : BaseActivity<BaseViewModel<*>, ActivityPersonalBinding>() {

    override fun getLayoutId() = R.layout.activity_personal

    override fun initView() {
        val user = UserManager.getUserInfo(this)
        val head = findViewById<ImageView>(R.id.civ_head)
        // An empty or missing URL shows the bundled default head instead of loading through Glide.
        if (user.headimgurl.isNullOrEmpty()) head.setImageResource(R.drawable.icon_my_default_head)
        else Glide.with(this).load(user.headimgurl).into(head)
        findViewById<TextView>(R.id.tv_name).text = user.nickname.orEmpty()
        findViewById<TextView>(R.id.tv_code).text = user.inviteCode.orEmpty()
        // Only a value of 1 counts as bound; any other value shows the unbound text.
        findViewById<TextView>(R.id.tv_wechat_status).text = if (user.bindWechat == 1) "已绑定" else "未绑定"
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.rl_phone).setClickDelay(2000L) { startActivity(Intent(this, PhoneLoginActivity::class.java)) }
        findViewById<View>(R.id.rl_yinsi).setClickDelay(2000L) { openPage(AgreementUrls.privacyUrl()) }
        findViewById<View>(R.id.rl_fuwu).setClickDelay(2000L) { openPage(AgreementUrls.termsUrl()) }
        findViewById<View>(R.id.tv_login_out).setClickDelay(2000L) {
            // The screen closes right after the stored user is cleared, so its already filled
            // fields are not left on display.
            UserManager.logout(this)
            finish()
        }
    }

    override fun initDataObserver() {
    }

    private fun openPage(url: String) = startActivity(Intent(this, WebViewActivity::class.java).putExtra("url", url))
}
