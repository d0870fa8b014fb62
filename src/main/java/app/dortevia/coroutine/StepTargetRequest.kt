/*
 * Sends stepNumber as a string under the stepNumber key to setDorteViaTarget through execute.
 */
package app.dortevia.coroutine

import com.jallenia.base.data.net.getApi
import com.jallenia.walke.net.execute

class StepTargetRequest(private val stepNumber: Int) {
    suspend fun request() = execute {
        val map = hashMapOf("stepNumber" to stepNumber.toString())
        getApi().setDorteViaTarget(map)
    }
}
