/*
 * Installs a TodayInHistoryAdapter on the fragment's list when the response code is "200"; any
 * other code leaves the list unchanged.
 */
package app.dortevia.coroutine

import com.jallenia.base.data.bean.TodayInHistoryBean
import com.jallenia.walke.net.BaseResponse
import com.jallenia.walke.ui.adapter.TodayInHistoryAdapter
import com.jallenia.walke.ui.fragment.MainFragment

internal class TodayInHistoryUpdate(
    private val response: BaseResponse<ArrayList<TodayInHistoryBean>>,
    private val fragment: MainFragment,
) : Runnable {
    override fun run() {
        if (response.code == "200") {
            fragment.todayInHistoryAdapter =
                if (response.data.size > 1) {
                    val records = ArrayList<TodayInHistoryBean>()
                    records.add(response.data[0])
                    records.add(response.data[1])
                    TodayInHistoryAdapter(records)
                } else {
                    TodayInHistoryAdapter(response.data)
                }
            fragment.binding.todayRecyclerView.adapter = fragment.todayInHistoryAdapter
        }
    }
}
