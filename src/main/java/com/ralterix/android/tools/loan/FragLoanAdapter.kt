/*
 * Renders a month-by-month LoanModel table: str1 becomes the month label, str2 to str4 fill the
 * total, principal and interest views, and the row background is striped by month parity.
 */
package com.ralterix.android.tools.loan

import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.common.ext.toColor

class FragLoanAdapter(
    data: MutableList<LoanModel>,
    @LayoutRes layoutRes: Int = R.layout.item_frag_loan,
    private val needZebra: Boolean = true,
    @ColorInt private val zebraColor1: Int = "#FAFAFA".toColor(),
    @ColorInt private val zebraColor2: Int = "#FFFFFF".toColor()
) : BaseQuickAdapter<LoanModel, BaseViewHolder>(layoutRes, data) {


    override fun convert(holder: BaseViewHolder, item: LoanModel) {

        // str1 must be an integer string, because the striping below parses it with toInt and a
        // non-numeric value throws.
        holder.setText(R.id.must_number_tv, "第${item.str1}个月")
        holder.setText(R.id.must_total_tv, item.str2)
        holder.setText(R.id.must_principal_tv, item.str3)
        holder.setText(R.id.must_interest_tv, item.str4)


        // Alternate row background by month number
        if (needZebra) {
            // Parity comes from the month data, not the row position: month 3 gives 3 % 2 = 1, so
            // it gets zebraColor2.
            if (item.str1.toInt() % 2 != 0)
                holder.setBackgroundColor(R.id.must_bg_any, zebraColor2)
            else
                holder.setBackgroundColor(R.id.must_bg_any, zebraColor1)
        } else {
            holder.setBackgroundColor(R.id.must_bg_any, zebraColor1)
        }
    }
}
