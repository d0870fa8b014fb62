/*
 * Builds the whole settings screen in initView: each row opens a screen or a web page, clears the
 * cache or signs out. The channel text and the extra-info row come from AppConfig. The extra-info
 * loader runs in lifecycleScope and opens the info's link, when it has one, in the same web page
 * screen the agreement rows use.
 */
package com.jallenia.walke.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.activity.UserManager
import app.dialog.AgreementUrls
import app.dialog.AppConfig
import app.toast.ToastUtil
import com.csxh.health.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.databinding.ActivitySettingBinding
import com.ralterix.android.extrainfo.ExtraInfoLayout
import com.ralterix.android.extrainfo.ExtraInfoLoader
import tools.setClickDelay

/**
 * Settings: personal information, about, clearing the cache, the agreements, signing out, the
 * channel and the project's extra-info row. Nothing backs the update check or the sound switch.
 */
class SettingActivity : BaseActivity<BaseViewModel<*>, ActivitySettingBinding>() {

    override fun getLayoutId() = R.layout.activity_setting

    override fun initView() {
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.rl_personal).setClickDelay(2000L) { startActivity(Intent(this, PersonalActivity::class.java)) }
        findViewById<View>(R.id.rl_about).setClickDelay(2000L) { startActivity(Intent(this, AboutActivity::class.java)) }
        findViewById<View>(R.id.rl_clear_cache).setClickDelay(2000L) {
            // Deletes every entry inside the cache directory, not the directory itself. listFiles
            // gives null when the directory cannot be listed, and then nothing is deleted. The
            // toast shows either way, and the work runs on the main thread.
            cacheDir.listFiles()?.forEach { it.deleteRecursively() }
            ToastUtil.show("缓存已清除")
        }
        findViewById<View>(R.id.rl_yinsi).setClickDelay(2000L) { openPage(AgreementUrls.privacyUrl()) }
        findViewById<View>(R.id.rl_fuwu).setClickDelay(2000L) { openPage(AgreementUrls.termsUrl()) }
        findViewById<View>(R.id.tv_login_out).setClickDelay(2000L) { logout() }
        // Both this row and the sign-out row call the same logout, which only clears the stored
        // user and closes this screen.
        findViewById<View>(R.id.tv_zhuxiao).setClickDelay(2000L) { logout() }
        findViewById<TextView>(R.id.tv_channel).text = "渠道：${AppConfig.channel}"
        // An info without a link makes the callback do nothing.
        ExtraInfoLoader(findViewById<ExtraInfoLayout>(R.id.extraInfoLayout))
            .load(lifecycleScope, AppConfig.projectId, AppConfig.projectKey) { info -> info.link?.let(::openPage) }
    }

    override fun initDataObserver() {
    }

    private fun openPage(url: String) = startActivity(Intent(this, WebViewActivity::class.java).putExtra("url", url))

    private fun logout() {
        UserManager.logout(this)
        finish()
    }
}
