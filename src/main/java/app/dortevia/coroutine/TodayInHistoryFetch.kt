/*
 * Fetches today-in-history entries for the given month and day and, on success, applies them to
 * the MainFragment on the main thread through TodayInHistoryUpdate.
 */
package app.dortevia.coroutine

import com.jallenia.walke.net.getApiFestival
import com.jallenia.walke.ui.fragment.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TodayInHistoryFetch(
    private val month: String,
    private val day: String,
    private val fragment: MainFragment,
) {
    suspend operator fun invoke() {
        val map = HashMap<String, String>()
        map["month"] = month
        map["day"] = day
        // Any exception from the request is captured here, and on failure nothing is updated.
        val result = runCatching {
            getApiFestival()
                .todayInHistory(map)
        }
        if (result.isSuccess) {
            val response = result.getOrThrow()
            withContext(Dispatchers.Main) {
                TodayInHistoryUpdate(response, fragment).run()
            }
        }
    }
}
