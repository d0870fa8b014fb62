/*
 * Acts as a () -> Unit callback. The busy flag is reset before step.next(), so it is already false
 * when the next step runs.
 */
package app.redpacket

import com.jallenia.base.base.BaseTaskChainFragment
import t5.TaskChainStep

/**
 * 清除任务链占用标记并执行下一步。
 */
class ChainResumeAction(
    private val fragment: BaseTaskChainFragment<*, *>,
    private val step: TaskChainStep
) : () -> Unit {
    override fun invoke() {
        fragment.isChainBusy = false
        step.next()
    }
}
