/*
 * Zero-argument function whose invoke does nothing for every kind. The two companion instances
 * differ only in kind (0 and 1) and behave identically when called.
 */
package app.dialog

import kotlin.jvm.internal.Lambda

/**
 * 无参空函数：各分支都不做任何事
 * @param arity 函数参数个数
 * @param kind lambda类型标识
 */
class EmptyFunctionListener(arity: Int, private val kind: Int) : Lambda<kotlin.Unit>(arity), Function0<kotlin.Unit> {
    override fun invoke(): kotlin.Unit {
        when (kind) {
            0 -> {}
            else -> {}
        }
    }
    companion object {
        @JvmField
        val NO_OP_INSTANCE = EmptyFunctionListener(0, 0)
        @JvmField
        val NO_OP_INSTANCE_ALT = EmptyFunctionListener(0, 1)
    }
}
