/*
 * Runs the info request inside execute, calling getDorteViaInfo with an empty parameter map; the
 * private request class only builds that call.
 */
package app.dortevia.coroutine

import com.jallenia.base.data.net.getApi
import com.jallenia.walke.net.execute

object DorteViaInfoLoader {
    suspend fun load() = execute { DorteViaInfoRequest().request() }

    private class DorteViaInfoRequest {
        suspend fun request() = getApi().getDorteViaInfo(HashMap<String, String>())
    }
}
