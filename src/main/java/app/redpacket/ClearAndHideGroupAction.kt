/*
 * When invoked, removes every child view from the group, then applies the visibility given at
 * construction.
 */
package app.redpacket

import android.view.ViewGroup

/** 清空并设置可见性 */
class ClearAndHideGroupAction(private val group: ViewGroup, private val visibility: Int) : () -> Unit {
    override fun invoke() {
        group.removeAllViews()
        group.visibility = visibility
    }
}
