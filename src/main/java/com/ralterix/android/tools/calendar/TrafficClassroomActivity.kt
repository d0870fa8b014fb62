/*
 * Shows one of three help sections chosen by an integer type, with its title taken from a
 * serialisable config passed in the intent. startActivity writes the type, the config and the
 * display extras. initView reads the type and config back, wires the back button to finish, sets
 * the title and makes the matching section visible.
 */
package com.ralterix.android.tools.calendar

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay

class TrafficClassroomActivity : BaseLibActivity<BaseViewModel<*>>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_traffic_classroom
    }

    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java as Class<BaseViewModel<*>>
    }

    override fun initDataObserver() {

    }

    override fun initView() {
        // A missing type defaults to 0, which is TYPE_EXCEPTION; a missing config makes the
        // non-null cast throw, so callers should go through startActivity, which always supplies
        // one.
        val type = intent.getIntExtra("type", 0)
        val config = intent.getSerializableExtra("config") as TrafficCalendarConfig
        val titleTv = findViewById<TextView>(R.id.must_title_tv)
        val back = findViewById<View>(R.id.must_back_any)
        val exception = findViewById<View>(R.id.must_exception_any)
        val conversion = findViewById<View>(R.id.must_conversion_any)
        val problem = findViewById<View>(R.id.must_problem_any)
        back?.clickDelay {
            finish()
        }
        // Only the matching section is made visible, and the others keep their layout visibility;
        // an unknown type leaves the title and all sections untouched.
        when (type) {
            TYPE_EXCEPTION -> {
                titleTv?.text = config.classroomTitleException
                exception?.visibility= View.VISIBLE
            }
            TYPE_CONVERSION -> {
                titleTv?.text = config.classroomTitleConversion
                conversion?.visibility= View.VISIBLE
            }
            TYPE_PROBLEM -> {
                titleTv?.text = config.classroomTitleProblem
                problem?.visibility= View.VISIBLE
            }
        }
    }

    companion object {
        private const val AD_TYPE = "ad_type"

        const val TYPE_EXCEPTION = 0
        const val TYPE_CONVERSION = 1
        const val TYPE_PROBLEM = 2
        fun startActivity(
            context: Context,
            type: Int,
            @LayoutRes layoutResID: Int? = null,
            adType: Int = 1,
            darkID: Boolean = false,
            config: TrafficCalendarConfig = TrafficCalendarConfig()
        ) {
            val intent = Intent(context, TrafficClassroomActivity::class.java)
            // The layout id is added only when it is given, while the ad type, dark flag, type and
            // config are always written.
            if (null != layoutResID) {
                intent.putExtra("layoutResID", layoutResID)
            }
            intent.putExtra(AD_TYPE, adType)
            intent.putExtra("darkID", darkID)
            intent.putExtra("type", type)
            intent.putExtra("config", config)
            context.startActivity(intent)
        }
    }
}
