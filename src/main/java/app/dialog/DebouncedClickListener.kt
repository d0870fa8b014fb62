/*
 * Runs a click action at most once per delay window, keyed on the view's hashCode in CommonUtils'
 * shared fields. Clicking a different view resets the window, so two views clicked in turn are
 * never blocked.
 */
package app.dialog

import android.view.View

/**
 * 防止重复点击
 */
internal class DebouncedClickListener(
    private val view: View,
    private val delayMillis: Long,
    private val action: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val time = System.currentTimeMillis()
        // 第一次直接进行点击了
        if (view.hashCode() != CommonUtils.lastClickViewHash) {
            CommonUtils.lastClickViewHash = view.hashCode()
            CommonUtils.lastClickTime = time
            action.invoke(v!!)
            return
        }
        // 点击太快
        if (time - CommonUtils.lastClickTime <= delayMillis) {
            return
        }
        // 消耗时间，才进行下一步
        CommonUtils.lastClickTime = System.currentTimeMillis()
        action.invoke(v!!)
    }
}
