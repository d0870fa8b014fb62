package com.ralterix.android.tools.netlib.found

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralterix.android.tools.base.BaseRepository
import com.ralterix.android.tools.base.BaseViewModel

/**
 * The users' speed ranking, kept in the app: the users in order of the picked network's download
 * or upload speed (Mbps), as rank, user, city, speed.
 */
class FoundUserSpViewModel : BaseViewModel<BaseRepository<*>>() {
    private val data = MutableLiveData<List<FoundUserSpModel>>()
    val foundUserSpLiveData: LiveData<List<FoundUserSpModel>> get() = data
    private var net = "宽带网络"
    private var dlAndUp = "下载榜"

    fun setFoundUserSpNet(net: String) {
        this.net = net
    }

    fun setFoundUserSpDlAndUp(dlAndUp: String) {
        this.dlAndUp = dlAndUp
    }

    fun getData() {
        val column = speedColumn(net, dlAndUp)
        data.value = USERS.sortedByDescending { it.third[column] }.mapIndexed { i, (user, city, speeds) ->
            FoundUserSpModel((i + 1).toString(), user, city, "${speeds[column]}Mbps")
        }
    }

    private companion object {
        /** User, city, speeds: broadband download and upload, mobile download and upload. */
        val USERS = listOf(
            Triple("138****2617", "上海", listOf(936, 102, 512, 86)),
            Triple("186****0933", "深圳", listOf(894, 118, 608, 74)),
            Triple("150****7720", "北京", listOf(872, 96, 455, 92)),
            Triple("177****4108", "杭州", listOf(815, 88, 571, 103)),
            Triple("133****5562", "成都", listOf(768, 91, 430, 68)),
            Triple("189****3346", "广州", listOf(742, 110, 498, 81)),
            Triple("158****9071", "武汉", listOf(690, 79, 402, 65)),
            Triple("136****1285", "南京", listOf(655, 84, 387, 71))
        )
    }
}
