package com.ralterix.android.tools.conversion

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.annotation.LayoutRes
import androidx.core.widget.doAfterTextChanged
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Unit converter: a number typed into the field of one unit shows, in every other field, the same
 * amount in that field's unit.
 */
class UnitConvertActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /** Seconds in one of each time unit (a year is 365 days), by the id of its field. */
        private val TIME_UNITS = listOf(
            R.id.must_time_n_et to BigDecimal(31536000),
            R.id.must_time_z_et to BigDecimal(604800),
            R.id.must_time_t_et to BigDecimal(86400),
            R.id.must_time_h_et to BigDecimal(3600),
            R.id.must_time_m_et to BigDecimal(60),
            R.id.must_time_s_et to BigDecimal.ONE,
            R.id.must_time_hm_et to BigDecimal("1e-3"),
            R.id.must_time_wm_et to BigDecimal("1e-6"),
            R.id.must_time_pm_et to BigDecimal("1e-12")
        )

        /** Opens the time converter in the given layout, which holds the must_time_*_et fields. */
        fun startTime(context: Context, @LayoutRes layoutResID: Int? = null, darkID: Boolean = false) {
            val intent = Intent(context, UnitConvertActivity::class.java)
            layoutResID?.let { intent.putExtra("layoutResID", it) }
            intent.putExtra("darkID", darkID)
            context.startActivity(intent)
        }

        /**
         * [value] of a unit worth [from] in a unit worth [to], to 12 decimals at most; empty when
         * value is not a number.
         */
        fun convert(value: String, from: BigDecimal, to: BigDecimal): String {
            val number = value.toBigDecimalOrNull() ?: return ""
            return number.multiply(from).divide(to, 12, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString()
        }
    }

    /** True while the other fields are being filled, so that their changes convert nothing. */
    private var filling = false

    override fun getLayoutId(): Int = R.layout.activity_unit_convert_flashearn

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(darkFront).init()
        findViewById<View>(R.id.must_back_any)?.clickDelay { finish() }
        val fields = TIME_UNITS.mapNotNull { (id, worth) -> findViewById<EditText>(id)?.to(worth) }
        fields.forEach { (field, worth) ->
            field.doAfterTextChanged { text ->
                if (filling) return@doAfterTextChanged
                filling = true
                fields.forEach { (other, otherWorth) ->
                    if (other !== field) other.setText(convert(text.toString(), worth, otherWorth))
                }
                filling = false
            }
        }
    }
}
