/*
 * Contract for one workflow step; by default, exiting passes args to the flow's next.
 */
package com.pelsavel.android.me.workflow

interface WorkFlowNode {
    fun enterCondition(): Boolean = true
    fun enter(flow: WorkFlow, args: Any? = null)
    fun exit(workFlow: WorkFlow, args: Any? = null) {
        workFlow.next(args)
    }
}
