/*
 * Runs an OtherWithdrawRequest inside execute and returns whatever execute yields.
 */
package app.presenter.tasks

import com.jallenia.walke.net.execute

/**
 * 新邀请入口检查。
 */
class AccessNewInviteCheck {
    suspend fun invoke(): Any? {
        return execute {
            OtherWithdrawRequest().invoke()
        }
    }
}
