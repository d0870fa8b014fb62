/*
 * Workflow contract: start begins it, and next moves on with an optional payload.
 */
package com.pelsavel.android.me.workflow

/**
 * 工作流接口
 */
interface WorkFlow {

    fun start()

    fun next(payload: Any? = null)

}
