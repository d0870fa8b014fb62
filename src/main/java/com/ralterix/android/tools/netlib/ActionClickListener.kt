/*
 * Routes a click by its action code: 0 and 1 pass the click to a static handler on the fragment or
 * activity target, and any other code dismisses the target as a dialog.
 */
package com.ralterix.android.tools.netlib

import android.view.View
import com.jallenia.walke.dialog.CertificationDialog

/**
 * 通用操作监听器，按 action 把点击分派给对应的目标
 */
class ActionClickListener(
    private val action: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> ClassFragment.onActionClick(target as ClassFragment, v)
            1 -> RemoveObstaclesActivity.onViewClick(target as RemoveObstaclesActivity, v)
            else -> (target as CertificationDialog).dismiss()
        }
    }
}
