/*
 * Closes the red packet: invoking it sets the fragment's isRedPacketFinished flag and then
 * advances the task chain to its next step.
 */
package app.redpacket

import android.util.Log
import app.taskchain.TaskChain
import com.jallenia.base.base.BaseTaskChainFragment

/**
 * 关闭红包的处理
 */
class RedPacketCloseAction(
    private val fragment: BaseTaskChainFragment<*, *>,
    private val step: TaskChain.Node
): () -> Unit {
    override fun invoke() {
        Log.e("dev-startover", " -> 关闭红包")
        // 标记红包流程完成，跳转下一步
        fragment.isRedPacketFinished = true
        step.next()
    }
}
