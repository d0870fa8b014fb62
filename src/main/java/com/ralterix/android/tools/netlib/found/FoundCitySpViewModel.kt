package com.ralterix.android.tools.netlib.found

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralterix.android.tools.base.BaseRepository
import com.ralterix.android.tools.base.BaseViewModel

/**
 * The cities' speed ranking, kept in the app: the cities in order of the picked network's average
 * download or upload speed (Mbps), as rank, city, speed.
 */
class FoundCitySpViewModel : BaseViewModel<BaseRepository<*>>() {
    private val data = MutableLiveData<List<FoundCitySpModel>>()
    private var net = "宽带网络"
    private var dlAndUp = "下载榜"

    fun getFoundCitySpLiveData(): LiveData<List<FoundCitySpModel>> = data

    fun setFoundCitySpNet(net: String) {
        this.net = net
    }

    fun setFoundCitySpDlAndUp(dlAndUp: String) {
        this.dlAndUp = dlAndUp
    }

    fun getData() {
        val column = speedColumn(net, dlAndUp)
        data.value = CITIES.sortedByDescending { it.second[column] }.mapIndexed { i, (city, speeds) ->
            FoundCitySpModel((i + 1).toString(), city, "${speeds[column]}Mbps")
        }
    }

    private companion object {
        /** City, average speeds: broadband download and upload, mobile download and upload. */
        val CITIES = listOf(
            "北京" to listOf(312, 42, 168, 38),
            "上海" to listOf(335, 45, 175, 36),
            "广州" to listOf(298, 40, 181, 40),
            "深圳" to listOf(305, 47, 186, 41),
            "杭州" to listOf(289, 39, 172, 35),
            "南京" to listOf(276, 37, 159, 33),
            "成都" to listOf(264, 36, 163, 34),
            "武汉" to listOf(258, 35, 151, 32)
        )
    }
}

/** The column of a speed table (broadband download, upload, mobile download, upload) for a network and a list. */
internal fun speedColumn(net: String, dlAndUp: String) = (if (net == "移动网络") 2 else 0) + (if (dlAndUp == "上传榜") 1 else 0)
