/*
 * Displays one piece of zodiac text that arrives entirely through intent extras. launch packs five
 * strings under fixed keys, and the lazy properties read them back with "" as the fallback.
 * initView binds the views and fills them. The type code is turned into a Chinese label for the
 * title and joined with the zodiac name when one is given.
 */
package com.ralterix.android.tools.widget.zodiac

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.widget.R

class ZodiacTextDetailActivity : BaseLibActivity<BaseViewModel<*>>() {
    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_ZODIAC = "zodiac"
        private const val KEY_SUBTITLE = "subtitle"
        private const val KEY_DATE = "date"
        private const val KEY_CONTENT = "content"

        fun launch(context: Context, type: String, zodiac: String, subTitle: String, date: String, content: String) {

            val intent = Intent(context, ZodiacTextDetailActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            intent.putExtra(KEY_ZODIAC, zodiac)
            intent.putExtra(KEY_SUBTITLE, subTitle)
            intent.putExtra(KEY_DATE, date)
            intent.putExtra(KEY_CONTENT, content)
            context.startActivity(intent)
        }

    }

    /**
     * Each extra is read lazily on first use in initView, and a missing extra becomes "", so the
     * views never receive null.
     */
    private val type by lazy { intent.getStringExtra(KEY_TYPE) ?: "" }
    private val zodiac by lazy { intent.getStringExtra(KEY_ZODIAC) ?: "" }
    private val subtitle by lazy { intent.getStringExtra(KEY_SUBTITLE) ?: "" }
    private val date by lazy { intent.getStringExtra(KEY_DATE) ?: "" }
    private val content by lazy { intent.getStringExtra(KEY_CONTENT) ?: "" }

    private lateinit var ivTitleBack: View
    private lateinit var tvTitle: TextView
    private lateinit var tvSubTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvDate: TextView


    override fun getLayoutId(): Int {
        return R.layout.activity_zodiac_text_detail
    }

    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java as Class<BaseViewModel<*>>
    }

    override fun initDataObserver() {
        // 空实现

    }

    override fun initView() {
        ivTitleBack = findViewById(R.id.must_title_back_any)
        tvTitle = findViewById(R.id.must_title_tv)
        tvSubTitle = findViewById(R.id.must_sub_title_tv)
        tvContent = findViewById(R.id.must_content_tv)
        tvDate = findViewById(R.id.must_date_tv)

        ivTitleBack.clickDelay {
            finish()
        }

        // Known codes become Chinese labels, for example "shiye" becomes "事业"; an unknown code
        // such as "abc" is shown unchanged.
        var mType = type
        when (mType) {
            "hunlian" -> {
                mType = "婚恋"
            }

            "mingxing" -> {
                mType = "明星"
            }

            "yunshi" -> {
                mType = "运势"
            }

            "shiye" -> {
                mType = "事业"
            }

            "qita" -> {
                mType = "其他"
            }
        }

        // With zodiac "白羊座" and type "yunshi" the title is "白羊座的运势"; with an empty zodiac it is
        // just "运势".
        if (zodiac.isEmpty()) {
            tvTitle.text = mType
        } else {
            tvTitle.text = "${zodiac}的${mType}"
        }
        tvSubTitle.text = subtitle
        tvDate.text = date

        // Every "|" is stripped from the content, so "a|b|c" is shown as "abc".
        if (content.contains("|")) {
            tvContent.text = content.replace("|", "")
        } else {
            tvContent.text = content
        }




    }
}
