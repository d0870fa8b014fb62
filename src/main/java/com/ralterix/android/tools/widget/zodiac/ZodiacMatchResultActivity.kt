/*
 * Shows a compatibility result for two zodiac words passed in through the launching Intent.
 * initView binds the views, displays both words, wires the back view and then calls matchZodiac,
 * which builds a request from the same words and calls the network API on the IO dispatcher. On
 * success the returned text is written to tv_match_content on the main thread; on any failure
 * nothing is shown. The companion startActivity writes the extras that the lazy word properties
 * read back.
 */
package com.ralterix.android.tools.widget.zodiac

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.widget.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZodiacMatchResultActivity :
    BaseLibActivity<BaseViewModel<*>>() {

    /**
     * Must be assigned in initView before matchZodiac runs, because the coroutine writes to it.
     */
    lateinit var tv_match_content: TextView

    /**
     * Read once on first access; a missing extra becomes an empty string, which is both displayed
     * and sent to the API.
     */
    private val menWord: String by lazy {
        intent.getStringExtra(KEY_MEN_WORD) ?: ""
    }

    private val womenWord: String by lazy {
        intent.getStringExtra(KEY_WOMEN_WORD) ?: ""
    }

    private lateinit var tv_zodiac_female: TextView
    private lateinit var tv_zodiac_male: TextView
    private lateinit var iv_title_back: View

    private fun matchZodiac(){
        launch(Dispatchers.IO) {
            // Any exception from building the request or from the call is swallowed, and the
            // coroutine returns, leaving the content view unchanged.
            val inData = kotlin.runCatching {
                val map = hashMapOf<String, String>()
                map["men"] = menWord
                map["women"] = womenWord
                getApiLib().matchZodiac(map)
            }.getOrElse {
                return@launch
            }
            // Views may only be touched on the main thread, so the result is handed back from IO
            // here.
            withContext(Dispatchers.Main) {
                tv_match_content.text = inData.data.data
            }
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_zodiac_match_result
    }

    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(getDarkFront()).init()
        iv_title_back = findViewById(R.id.must_title_back_any)
        tv_zodiac_female = findViewById(R.id.must_zodiac_female_tv)
        tv_zodiac_male = findViewById(R.id.must_zodiac_male_tv)
        tv_match_content = findViewById(R.id.must_match_content_tv)

        tv_zodiac_female.text = womenWord
        tv_zodiac_male.text = menWord
        iv_title_back.clickDelay {
            finish()
        }

        // Called last so every view it touches is already bound.
        matchZodiac()
    }

    override fun initDataObserver() {
    }


    companion object {
        /**
         * These keys are shared by startActivity and the lazy word properties, so both sides must
         * use the same names.
         */
        private const val KEY_MEN_WORD = "menWord"
        private const val KEY_WOMEN_WORD = "womenWord"

        /**
         * @param layoutResID 自定义布局
         * @param darkID 状态栏暗色
         */
        fun startActivity(
            context: Context, @LayoutRes layoutResID: Int?, darkID: Boolean = true,
            men: String,
            women: String,
        ) {
            val intent = Intent(context, ZodiacMatchResultActivity::class.java)
            // The layout extra is added only when a layout ID is given; darkID is always written
            // and defaults to true.
            layoutResID?.let {
                intent.putExtra("layoutResID", it)
            }
            intent.putExtra(KEY_MEN_WORD, men)
            intent.putExtra(KEY_WOMEN_WORD, women)
            intent.putExtra("darkID", darkID)
            context.startActivity(intent)
        }
    }
}
