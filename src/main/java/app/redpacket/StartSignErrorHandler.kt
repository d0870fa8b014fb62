/*
 * Error step that ignores the throwable and just advances the chain.
 */
package app.redpacket

import app.task.SignStepCallback

class StartSignErrorHandler(
    private val chain: SignStepCallback
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(throwable: Throwable) {
        chain.next()
    }
}
