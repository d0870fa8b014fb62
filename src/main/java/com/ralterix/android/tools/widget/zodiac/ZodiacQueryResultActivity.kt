/*
 * Shows the result of a zodiac lookup. A caller opens the screen through startActivity with a
 * keyword. initView reads the keyword back, sets up the status bar, binds the views and queries
 * the API on the IO dispatcher. A response with code 200 fills the eight text views on the main
 * thread. Any other code or a thrown error shows a toast, and a missing or empty keyword shows a
 * toast and closes the screen.
 */
package com.ralterix.android.tools.widget.zodiac

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.widget.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZodiacQueryResultActivity : BaseLibActivity<BaseViewModel<*>>() {


    private lateinit var ivBack: ImageView
    private lateinit var tvZodiacName: TextView
    private lateinit var tvZodiacFw: TextView
    private lateinit var tvZodiacSz: TextView
    private lateinit var tvZodiacXyh: TextView
    private lateinit var tvZodiacSc: TextView
    private lateinit var tvZodiacYs: TextView
    private lateinit var tvZodiacSy: TextView
    private lateinit var tvZodiacAq: TextView


    companion object {

        /**
         * Puts the keyword under "keyword" and the font flag under "darkID"; darkFont defaults to
         * true. An empty keyword makes the opened screen close at once.
         */
        fun startActivity(context: Context, keyword: String, darkFont: Boolean = true) {
            val intent = Intent(context, ZodiacQueryResultActivity::class.java)
            intent.putExtra("darkID", darkFont)
            intent.putExtra("keyword", keyword)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_zodiac_query_result
    }

    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java as Class<BaseViewModel<*>>
    }

    override fun initDataObserver() {
        // 空实现
    }

    override fun initView() {
        // 状态栏初始化
        ImmersionBar.with(this)
            .titleBar(R.id.titleBar)
            .statusBarView(R.id.titleBar)
            .statusBarDarkFont(getDarkFront())
            .init()


        ivBack = findViewById(R.id.ivBack)
        tvZodiacName = findViewById(R.id.tvZodiacName)
        tvZodiacFw = findViewById(R.id.tvZodiacFw)
        tvZodiacSz = findViewById(R.id.tvZodiacSz)
        tvZodiacXyh = findViewById(R.id.tvZodiacXyh)
        tvZodiacSc = findViewById(R.id.tvZodiacSc)
        tvZodiacYs = findViewById(R.id.tvZodiacYs)
        tvZodiacSy = findViewById(R.id.tvZodiacSy)
        tvZodiacAq = findViewById(R.id.tvZodiacAq)


        // clickDelay wraps the back action so that it finishes this activity.
        this.ivBack.clickDelay {
            finish()
        }

        // The keyword is read from the extra set by startActivity; null and "" both take the else
        // branch below.
        val keyword = intent.getStringExtra("keyword")
        if (!keyword.isNullOrEmpty()) {
            launch(Dispatchers.IO) {
                // runCatching keeps a thrown network error from escaping the coroutine; on failure
                // an error toast is shown.
                runCatching {
                    val params = HashMap<String, String>()
                    params["keyword"] = keyword
                    getApiLib().zodiacQuery(params)
                }.onSuccess {
                    // Only code 200 counts as success, so a response that arrives but carries
                    // another code gets the same toast as a thrown error.
                    if (it.code == 200) {
                        // The request runs on Dispatchers.IO, so the views are updated only after
                        // switching to the main thread.
                        withContext(Dispatchers.Main) {
                            it.data.run {
                                tvZodiacName.text = this.name
                                // Direction, numbers, flower and colour get a Chinese label
                                // prefix, while the last three fields are shown as raw text.
                                tvZodiacFw.text = "吉祥方位：${this.fw}"
                                tvZodiacSz.text = "凶吉数字：${this.sz}"
                                tvZodiacXyh.text = "幸运花：${this.xyh}"
                                tvZodiacSc.text = "吉忌颜色：${this.sc}"
                                tvZodiacYs.text = this.ys
                                tvZodiacSy.text = this.sy
                                tvZodiacAq.text = this.aq

                            }
                        }

                    } else {
                        withContext(Dispatchers.Main) { showToast("加载错误") }
                    }

                }.onFailure {
                    withContext(Dispatchers.Main) { showToast("加载错误") }
                }
            }
        } else {
            // Without a keyword there is nothing to query, so the screen reports the error and
            // closes.
            showToast("加载错误")
            finish()
        }
    }

}
