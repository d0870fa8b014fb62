/*
 * Robolectric tests that bind tools-library adapters into a RecyclerView on one host activity.
 * They read back each row's texts and background colour for gas prices, loan schedules, physics
 * formulas and pings. They also drive the loan-type picker dialog through confirm and cancel.
 * rows() replaces the host's content on every call, so one test can bind several adapters in turn.
 */
package com.ralterix.android.tools

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelsavel.android.me.waitFor
import com.ralterix.android.tools.common.NetWorkPingBean
import com.ralterix.android.tools.formula.FormulaPhysicsBean
import com.ralterix.android.tools.formula.physics.FormulaAdapter
import com.ralterix.android.tools.loan.FragLoanAdapter
import com.ralterix.android.tools.loan.LoanAdapter
import com.ralterix.android.tools.loan.LoanModel
import com.ralterix.android.tools.loan.R
import com.ralterix.android.tools.loan.utils.DialogUtils
import com.ralterix.android.tools.netlib.PingAdapter
import com.ralterix.android.tools.network.model.GasBean
import com.ralterix.android.tools.redenvelope.text
import com.ralterix.android.tools.widget.today.GasPriceAdapter
import com.wx.wheelview.widget.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The tools library's list adapters and loan-type picker, as a host activity uses them. */
@RunWith(RobolectricTestRunner::class)
class ToolsListsTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own host activity.
     */
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The adapter's first rows, bound in a RecyclerView on the host activity. */
    private fun rows(adapter: RecyclerView.Adapter<*>, count: Int): List<View> {
        val list = RecyclerView(host)
        list.layoutManager = LinearLayoutManager(host)
        list.adapter = adapter
        host.setContentView(list)
        // Positions off screen get no view holder, so count must stay within what the screen shows
        // or this wait times out.
        waitFor { list.findViewHolderForAdapterPosition(count - 1) != null }
        return (0 until count).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * Returns the text of each view id in the order given, ready to compare with a list.
     */
    private fun View.shown(vararg ids: Int) = ids.map { text(it) }

    /**
     * Null when the view has no background; a non-colour drawable makes the cast throw.
     */
    private fun View.colour(id: Int) = (findViewById<View>(id).background as ColorDrawable?)?.color

    @Test
    fun gasPricesShowACityPerRowOnZebraStripes() {
        val (beijing, shanghai) = rows(GasPriceAdapter(listOf(GasBean("北京", "7.1", "7.5", "8.0", "9.0"), GasBean("上海", "7.2", "7.6", "8.1", "9.1"))), 2)
        val columns = intArrayOf(R.id.must_city_tv, R.id.must_92_tv, R.id.must_95_tv, R.id.must_98_tv, R.id.must_oil_tv)
        // A GasBean's first price, "7.1", lands in the last column (must_oil_tv), while the next
        // three fill the 92, 95 and 98 columns.
        assertEquals(listOf("北京", "7.5", "8.0", "9.0", "7.1"), beijing.shown(*columns))
        assertEquals(listOf("上海", "7.6", "8.1", "9.1", "7.2"), shanghai.shown(*columns))
        // Stripes begin light grey on the first row and white on the second.
        assertEquals(0xFFFAFAFA.toInt(), beijing.colour(R.id.must_bg_any))
        assertEquals(0xFFFFFFFF.toInt(), shanghai.colour(R.id.must_bg_any))
    }

    @Test
    fun loanSchedulesShowTheirColumnsAndMarkTheirRows() {
        // Each field is given a distinct prefix and the row number, so every column shows which
        // field it was bound from.
        val months = (1..3).map { LoanModel("$it", "总$it", "本$it", "息$it", "余$it") }
        val (first, second, third) = rows(LoanAdapter(months.toMutableList()), 3)
        assertEquals(listOf("3", "总3", "本3", "息3", "余3"),
            third.shown(R.id.must_il_str1_tv, R.id.must_il_str2_tv, R.id.must_il_str3_tv, R.id.must_il_str4_tv, R.id.must_il_str5_tv))
        // odd numbers are highlighted, except on the first row
        assertNull(first.colour(R.id.must_il_bg_any))
        assertNull(second.colour(R.id.must_il_bg_any))
        // Row 3 has an odd number and is not the first row, so it gets the green highlight.
        assertEquals(0xFF61D89C.toInt(), third.colour(R.id.must_il_bg_any))

        // FragLoanAdapter shows four columns with the number written as 第N个月, and its stripes
        // begin white, the reverse of the gas list.
        val (january, february) = rows(FragLoanAdapter(months.toMutableList()), 2)
        assertEquals(listOf("第1个月", "总1", "本1", "息1"),
            january.shown(R.id.must_number_tv, R.id.must_total_tv, R.id.must_principal_tv, R.id.must_interest_tv))
        assertEquals(0xFFFFFFFF.toInt(), january.colour(R.id.must_bg_any))
        assertEquals(0xFFFAFAFA.toInt(), february.colour(R.id.must_bg_any))
    }

    @Test
    fun aPhysicsFormulaShowsItsNameAndHoldsItsFormulaAndNotesHidden() {
        val adapter = FormulaAdapter()
        adapter.setList(listOf(FormulaPhysicsBean("牛顿第二定律", "F=ma", "F为合力")))
        val (row) = rows(adapter, 1)
        assertEquals(listOf("牛顿第二定律", "F=ma", "F为合力"),
            row.shown(R.id.must_formula_name_tv, R.id.must_hide_formula_tv, R.id.must_hide_notes_tv))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.must_formula_name_tv).visibility)
        // The formula and its notes are bound into the row but hidden, while the name stays
        // visible.
        assertEquals(View.GONE, row.findViewById<View>(R.id.must_hide_formula_tv).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.must_hide_notes_tv).visibility)
    }

    @Test
    fun aPingsBarGrowsWithItsDelayUpTo80() {
        // The fourth NetWorkPingBean argument carries the delay shown in the row: 30 and 120 here.
        val (fast, slow) = rows(PingAdapter(mutableListOf(NetWorkPingBean(0f, 1, 1, 30), NetWorkPingBean(0f, 1, 1, 120))), 2)
        assertEquals(listOf("30"), fast.shown(R.id.tv_item_ping))
        // 120 exceeds 80, so the label is capped at "80+".
        assertEquals(listOf("80+"), slow.shown(R.id.tv_item_ping))
        // ping_item_hig (80dp) is the full bar, 1px a millisecond at the test's density
        assertEquals(30, fast.findViewById<View>(R.id.vi_item_ping).height)
        // The bar for 120 is capped at the full 80 px, the same as for 80.
        assertEquals(80, slow.findViewById<View>(R.id.vi_item_ping).height)
    }

    @Test
    fun theLoanTypePickerGivesTheWheelsItemOnConfirmOnly() {
        val types = listOf("等额本息", "等额本金", "先息后本")
        var picked: String? = null
        // The title passed in becomes the dialog title, and the lambda receives the chosen item.
        DialogUtils.showLoanTypeDialog(host, types, "还款方式") { picked = it }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("还款方式", dialog.text(R.id.must_dialog_title_tv))
        // Selecting index 1 on the wheel makes confirm hand back types[1], "等额本金".
        dialog.findViewById<WheelView<String>>(R.id.must_wheel_view).selection = 1
        val confirm = dialog.findViewById<TextView>(R.id.must_dialog_confirm_any)
        assertEquals("确定", confirm.text.toString())
        confirm.performClick()
        assertEquals("等额本金", picked)
        assertFalse(dialog.isShowing)

        // Reset, so the null check after cancel proves the callback did not run.
        picked = null
        DialogUtils.showLoanTypeDialog(host, types, "还款方式") { picked = it }
        val again = ShadowDialog.getLatestDialog()
        val cancel = again.findViewById<TextView>(R.id.must_dialog_cancle_any)
        assertEquals("取消", cancel.text.toString())
        cancel.performClick()
        assertFalse(again.isShowing)
        // Cancel dismisses the dialog without calling the lambda.
        assertNull(picked)
    }
}
