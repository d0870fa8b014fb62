/*
 * Shows one named tip for the user's stored constellation. launchTips starts the screen with the
 * tip name as an intent extra. initView then sets up a transparent status bar, binds the views,
 * builds the title and calls loadTips. loadTips requests the tip text on the IO dispatcher and
 * writes it into the content view on the main thread.
 */
package com.ralterix.android.tools.widget.tip

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.widget.R
import com.ralterix.android.tools.widget.yunshi.UserInfoPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TipsDetailActivity : BaseLibActivity<BaseViewModel<*>>() {

    /**
     * Falls back to an empty string when the extra is absent, so the title and the request still
     * go ahead with a blank name.
     */
    private val tipName: String by lazy {
        intent.getStringExtra(KEY_TIPS_NAME) ?: ""
    }

    private val consName: String by lazy {
        UserInfoPreference.instance.constellation
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_tips_detail
    }

    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fitsSystemWindows(false)
            statusBarDarkFont(getDarkFront())
            init()
        }

        tvTitle = findViewById(R.id.must_title_tv)
        tvContent = findViewById(R.id.must_content_tv)

        // The title is the constellation, then 的, then the tip name, with no spacing added between
        // them.
        tvTitle.text = "$consName" + "的${tipName}"

        ivTitleBack = findViewById(R.id.must_title_back_any)
        ivTitleBack.clickDelay {
            finish()
        }

        // Runs last because loadTips writes to tvContent, which is lateinit and only assigned
        // above.
        loadTips()

    }

    private fun loadTips() {
        launch(Dispatchers.IO) {
            val param = HashMap<String, String>()
            param["consName"] = consName
            param["name"] = tipName
            // Any exception from the request is caught and dropped here, so on failure the content
            // view keeps whatever text it already had.
            runCatching {
                getApiLib().getStarTips(
                    param
                )
            }.onSuccess {
                // The result arrives on the IO dispatcher, so it is handed back to the main thread
                // before the view is touched.
                withContext(Dispatchers.Main) {
                    tvContent.text = it.data.text
                }
            }
        }
    }

    companion object {

        private const val KEY_TIPS_NAME = "tipsName"

        private const val KEY_FROM_TYPE = "from_type"

        private const val KEY_CONTENT = "content"


        fun launchTips(
            context: Context,
            tipName: String,
            darkId: Boolean = false

        ) {
            val intent = Intent(context, TipsDetailActivity::class.java).apply {
                // Only this extra is read back by this class, through tipName.
                putExtra(KEY_TIPS_NAME, tipName)
                putExtra(KEY_FROM_TYPE, "tips")
                putExtra("darkID", darkId)
            }
            context.startActivity(intent)
        }
    }

    lateinit var tvContent: TextView
    private lateinit var tvTitle: TextView
    private lateinit var ivTitleBack: View
}
