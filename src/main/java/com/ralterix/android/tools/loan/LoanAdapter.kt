/*
 * Fills five text views from str1 to str5 of each LoanModel, shading rows whose str1 month number
 * is odd and clearing the background on all others.
 */
package com.ralterix.android.tools.loan

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LoanAdapter(data: MutableList<LoanModel>) :
        BaseQuickAdapter<LoanModel, BaseViewHolder>(R.layout.item_loan, data) {


        /**
         * The background is cleared in the else branch because a recycled holder would otherwise
         * keep the shade from an earlier odd row.
         */
        @SuppressLint("ResourceAsColor")
        override fun convert(holder: BaseViewHolder, item: LoanModel) {

                holder.setText(R.id.must_il_str1_tv, item.str1)
                holder.setText(R.id.must_il_str2_tv, item.str2)
                holder.setText(R.id.must_il_str3_tv, item.str3)
                holder.setText(R.id.must_il_str4_tv, item.str4)
                holder.setText(R.id.must_il_str5_tv, item.str5)

                // Highlight odd rows, skipping the first position
                if (holder.layoutPosition!=0 && item.str1.toInt() % 2 != 0)
                        // The position check runs first, so the row at position 0 never parses
                        // str1; every later row needs a numeric str1.
                        holder.setBackgroundColor(R.id.must_il_bg_any, colorBG)
                else
                        holder.getView<View>(R.id.must_il_bg_any).background = null

        }

        /**
         * The color is resolved on the first shaded bind and then reused.
         */
        private val colorBG: Int by lazy { ContextCompat.getColor(context, R.color.color_loan_item_bg) }

}
