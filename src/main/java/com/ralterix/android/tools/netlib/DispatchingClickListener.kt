/*
 * Routes a click by its action code: 0 to 2 pass the click to a static handler on a fragment or
 * activity, and 3 passes the dialog to the reward helper. Any other code treats the target as the
 * feedback screen and submits it. The target must have the type its code expects, or the cast
 * throws ClassCastException.
 */
package com.ralterix.android.tools.netlib

import android.app.Dialog
import android.view.View
import com.jallenia.walke.ui.activity.FeedBackActivity
import com.ralterix.android.tools.redenvelope.RewardDialogUtils
import util.ToastUtil

/**
 * 统一的点击监听器，按 action 把点击分派给对应的目标
 */
class DispatchingClickListener(
    private val target: View.OnCreateContextMenuListener,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> ClassFragment.onViewClick(target as ClassFragment, v)

            1 -> PingRoundnessLibActivity.onViewClick(target as PingRoundnessLibActivity, v)

            2 -> SpeedResultActivity.onViewClick(target as SpeedResultActivity, v)

            3 -> RewardDialogUtils.dismissLunchRuleDialog(target as Dialog, v)

            // 默认场景：提交反馈
            else -> (target as FeedBackActivity).run {
                // Only a zero-length text counts as empty, so text of just spaces is accepted and
                // the screen finishes.
                val isEmptyContent = et.text.toString().isEmpty()
                if (isEmptyContent) {
                    ToastUtil.show("还没有填写哦")
                } else {
                    ToastUtil.show("感谢您的反馈")
                    finish()
                }
            }


        }
    }
}
