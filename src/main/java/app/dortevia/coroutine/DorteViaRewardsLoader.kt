/*
 * Wraps getDorteViaRewards in execute, sending the constructor's step number as the only request
 * parameter; the private request class carries that value into the call.
 */
package app.dortevia.coroutine

import com.jallenia.base.data.net.getApi
import com.jallenia.walke.net.execute

class DorteViaRewardsLoader(private val stepNumber: Int) {
    suspend fun load() = execute { DorteViaRewardsRequest(stepNumber).request() }

    private class DorteViaRewardsRequest(private val stepNumber: Int) {
        suspend fun request() : Any? {
            val hashMap = HashMap<String, String>()
            // The number goes in as a decimal string, so 1200 is sent as "1200".
            hashMap["stepNumber"] = stepNumber.toString()
            return getApi().getDorteViaRewards(hashMap)
        }
    }
}
