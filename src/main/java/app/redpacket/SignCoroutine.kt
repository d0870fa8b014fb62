/*
 * Calls getEarnGoldInfo with an empty map inside execute and returns execute's result.
 */
package app.redpacket

import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import java.util.HashMap

suspend fun SignCoroutine() = execute { getApi().getEarnGoldInfo(HashMap()) }
