/*
 * Binds each FoundUserSpModel to a row by filling four text fields in order, then styles the rank
 * field according to the value of str1.
 */
package com.ralterix.android.tools.netlib.found

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.netlib.R

class FoundUserSpAdapter :
    BaseQuickAdapter<FoundUserSpModel, BaseViewHolder>(R.layout.item_found_user_sp) {
    override fun convert(holder: BaseViewHolder, item: FoundUserSpModel) {
        // setText returns the holder, so mTxt1 is the same BaseViewHolder that the styling calls
        // below use.
        val mTxt1 = holder.setText(R.id.must_tv1, item.str1)
            .setText(R.id.must_tv2, item.str2)
            .setText(R.id.must_tv3, item.str3)
            .setText(R.id.must_tv4, item.str4)
        // Ranks "1" to "3" hide the number with a fully transparent color and show a badge
        // instead. For example, str1 "2" gets ic_found_2th behind invisible text. Matching is by
        // exact string, so " 1" or "01" falls through to the else branch.
        when (item.str1) {
            "1" -> {
                mTxt1.setTextColor(R.id.must_tv1, Color.parseColor("#00000000"))
                    .setBackgroundResource(
                        R.id.must_tv1,
                        R.drawable.ic_found_1th
                    )
            }
            "2" -> {
                mTxt1.setTextColor(R.id.must_tv1, Color.parseColor("#00000000"))
                    .setBackgroundResource(
                        R.id.must_tv1,
                        R.drawable.ic_found_2th
                    )
            }
            "3" -> {
                mTxt1.setTextColor(R.id.must_tv1, Color.parseColor("#00000000"))
                    .setBackgroundResource(
                        R.id.must_tv1,
                        R.drawable.ic_found_3th
                    )
            }
            // A recycled row may carry a badge: rows below the top three show their number again.
            else -> mTxt1.setTextColor(R.id.must_tv1, Color.parseColor("#333333"))
                .setBackgroundResource(R.id.must_tv1, 0)
        }
    }
}
