/*
 * Sends a click to one of three actions chosen by type, casting target to the class that action
 * needs.
 */
package com.ralterix.android.tools.redenvelope

import android.app.Dialog
import android.view.View
import com.jallenia.walke.ui.activity.FeedBackActivity
import com.ralterix.android.tools.widget.wallpaper.ImageViewPreviewActivity

class ViewClickListener(val type: Int, val target: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when(type) {
            0 -> RewardDialogUtils.dismissLunchRuleDialogAlt((target as Dialog), view)
            // Type 1 needs an ImageViewPreviewActivity target; any type other than 0 or 1 treats
            // target as a FeedBackActivity and finishes it.
            1 -> ImageViewPreviewActivity.onBackClick((target as ImageViewPreviewActivity), view)
            else -> (target as FeedBackActivity).finish()
        }
    }
}
