package com.pelsavel.android.me.workflow

import com.pelsavel.android.me.utils.AdLog

/**
 * a simple work flow that runs its nodes one after another in list order.
 *
 * @param nodes workflow nodes
 * @param onComplete will be triggered when no further node can be entered.
 */
class SequenceWorkFlow(
    private val nodes: List<WorkFlowNode>,
    private val onComplete: () -> Unit = {},
) : WorkFlow {

    private var currentNode: WorkFlowNode? = null

    override fun next(data: Any?) {
        val curNode = currentNode
        if (curNode == null) {
            AdLog.e("CJAdSdk.WorkFlow", "current node is null, forget to call start() ? ")
            return
        }
        // indexOf uses equals, so a node listed twice always resolves to its first position.
        val curNodeIndex = nodes.indexOf(curNode)
        if (curNodeIndex == -1) return // curNode not a member of Workflow, ignore.

        // enterCondition is checked at transition time, so state changed by earlier nodes counts.
        val nextNode = nodes.withIndex()
            .firstOrNull { (i, node) ->
                i > curNodeIndex && node.enterCondition()
            }
            ?.value

        // This is set before enter(), so a node that exits synchronously advances from its own
        // index.
        currentNode = nextNode

        if (nextNode == null) {
            AdLog.d("CJAdSdk.WorkFlow", "nextNode not found, work flow exit.")
            onComplete()
        } else {
            AdLog.d("CJAdSdk.WorkFlow", "nextNode found, ready to enter.")
            nextNode.enter(this, data)
        }
    }

    /**
     * enter the first node can be entered.
     */
    override fun start() {
        // If no node qualifies, currentNode stays null and onComplete is called at once.
        val firstNode = nodes.firstOrNull {
            it.enterCondition()
        }
        currentNode = firstNode
        if (firstNode == null) onComplete() else firstNode.enter(this)
    }

}
