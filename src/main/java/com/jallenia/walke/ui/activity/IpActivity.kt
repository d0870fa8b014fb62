/*
 * Looks up a phone number's region and carrier. The lookup button checks the typed number and
 * sends it through the server's phoneNumber request; on success it fills three text views and
 * reveals the result row. The layout, the main picture and the status-bar font come from the
 * starting intent, with defaults when startActivity leaves them out.
 */
package com.jallenia.walke.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.toast.ToastUtil
import com.csxh.health.R
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.walke.databinding.ActivityIpBinding
import com.ralterix.android.tools.netlib.CheckEnum
import kotlinx.coroutines.launch
import tools.setClickDelay

/**
 * Number lookup: a typed phone number's province, city and carrier, as the server knows them.
 * The home's lookup row and the network tools' obstacle grid open it with the "type"
 * CheckEnum.PHONE; the tools may hand it their own layout (same ids), picture and status-bar font.
 */
class IpActivity : BaseActivity<BaseViewModel<*>, ActivityIpBinding>() {

    /**
     * The layout id is read before the view is built, so a caller's layout must contain every id
     * this screen uses: top, tv_title, iv_back, ll_ip and the bound views.
     */
    override fun getLayoutId() = intent.getIntExtra("layoutResID", R.layout.activity_ip)

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(intent.getBooleanExtra("darkID", true)).titleBar(R.id.top).init()
        findViewById<TextView>(R.id.tv_title).text = "手机号归属地"
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        // A value of 0 means no picture was passed, and the layout's own image stays.
        intent.getIntExtra("phoneImageResId", 0).takeIf { it != 0 }?.let { binding.ivMain.setImageResource(it) }
        binding.tvClick.setClickDelay(2000L) {
            val number = binding.etOther.text.toString().trim()
            // Accepts exactly eleven digits starting with 1; a ten-digit number or one starting
            // with 2 gets the toast and no request.
            if (!number.matches(Regex("1\\d{10}"))) return@setClickDelay ToastUtil.show("请输入正确的手机号")
            lifecycleScope.launch {
                // The request runs in lifecycleScope, so it is cancelled with the activity. Any
                // result other than success or failure gets the network-error toast.
                when (val result = execute { getApi().phoneNumber(hashMapOf("mobile" to number)) }) {
                    is Result.Success -> {
                        binding.tvIp.text = number
                        binding.tvCity.text = "${result.data.province} ${result.data.city}"
                        binding.tvOther.text = result.data.company
                        findViewById<View>(R.id.ll_ip).visibility = View.VISIBLE
                    }
                    is Result.Failure -> ToastUtil.show(result.errorMsg)
                    else -> ToastUtil.show("请求错误，请检查网络")
                }
            }
        }
    }

    override fun initDataObserver() {
    }

    companion object {
        fun startActivity(
            activity: Activity, type: CheckEnum, layoutResId: Int? = null, phoneImageResId: Int? = null,
            darkFont: Boolean = true
        ) {
            activity.startActivity(Intent(activity, IpActivity::class.java).apply {
                putExtra("type", type)
                // The layout and picture extras are put only when given, so the reader's defaults
                // apply otherwise; the font flag is always put.
                layoutResId?.let { putExtra("layoutResID", it) }
                phoneImageResId?.let { putExtra("phoneImageResId", it) }
                putExtra("darkID", darkFont)
            })
        }
    }
}
