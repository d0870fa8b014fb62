/*
 * About screen. It shows a version line built from AppConfig values and loads extra project info
 * into a layout, opening any link it returns in the in-app web view. It also wires the policy,
 * agreement and customer-service entries through setClickDelay with 2000 ms. The dialog helper
 * lives in the companion so other screens can show the same customer-service QR dialog from any
 * FragmentActivity.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.databinding.ActivityAboutBinding
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.extrainfo.ExtraInfoLoader
import com.ralterix.android.tools.date.ClickActionListener
import com.csxh.health.R
import app.dialog.AppConfig
import app.dialog.DeviceHelper
import app.dialog.DismissClickAction
import app.dialog.MultiActionListener
import app.dialog.setClickDelay

class AboutActivity : BaseActivity<BaseViewModel<Nothing>, ActivityAboutBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Offsets the view with id rl_top below the status bar in the immersive layout.
        ImmersionBar.with(this).titleBar(R.id.rl_top).init()
        val binding = mDataBinding

        binding.run {
            ivLogo.setOnClickListener(ClickActionListener(this@AboutActivity, 5))
            // 版本信息
            val appVersion = "v${AppConfig.extraValue} ${AppConfig.apiVersion} ${AppConfig.channel}"
            tvVersion.text = appVersion
            // Loading runs in lifecycleScope, so it is tied to this activity's lifecycle. A result
            // with a null link opens nothing.
            ExtraInfoLoader(extraInfoLayout).load(lifecycleScope, AppConfig.projectId, AppConfig.projectKey) { extraInfo ->
                extraInfo.link?.let {
                    val intent = Intent(this@AboutActivity, WebViewActivity::class.java)
                    intent.putExtra("url", it)
                    startActivity(intent)
                }
            }

            // The policy and service URLs come from DeviceHelper with the channel. Each goes to
            // WebViewActivity under the "url" extra, the same key the extra-info link uses.
            tvPolicy.setClickDelay(2000L) {
                val intent = Intent(this@AboutActivity, WebViewActivity::class.java)
                intent.putExtra("url", DeviceHelper.policyUrlWithChannel())
                startActivity(intent)
            }
            tvProtocol.setClickDelay(2000L) {
                val intent = Intent(this@AboutActivity, WebViewActivity::class.java)
                intent.putExtra("url", DeviceHelper.serviceUrlWithChannel())
                startActivity(intent)
            }
            tvService.setClickDelay(2000L) { showServiceDialog(this@AboutActivity) }
        }

    }

    override fun initDataObserver() {

    }

    companion object {
        /** The customer service dialog: the service QR code, which the button saves to the gallery. */
        fun showServiceDialog(activity: FragmentActivity) {
            val dialog = Dialog(activity)
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_save_qr_code, null)
            // The confirm button gets a MultiActionListener built from 1 and the activity. The
            // close icon dismisses through a DismissClickAction that holds this dialog.
            view.findViewById<View>(R.id.must_confirm_any).setClickDelay(2000L, MultiActionListener(1, activity))
            view.findViewById<View>(R.id.iv_close).setClickDelay(2000L, DismissClickAction(dialog))
            dialog.setContentView(view)
            // The window can be null, in which case sizing is skipped. Otherwise the dialog spans
            // the full width, wraps its height and is centred on a transparent background, so the
            // layout's own shape shows.
            val window = dialog.window
            if (window != null) {
                val attributes = window.attributes
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                attributes.gravity = Gravity.CENTER
                window.setBackgroundDrawableResource(R.color.transparent)
                window.attributes = attributes
            }
            // Tapping outside closes the dialog as well as the close icon.
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
    }
}
