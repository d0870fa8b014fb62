package com.ralterix.android.tools.netlib.found

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralterix.android.tools.base.BaseRepository
import com.ralterix.android.tools.base.BaseViewModel

/** How long the routers of each maker stay in use, kept in the app: maker, share of use, its rate. */
class FoundRouterTimeViewModel : BaseViewModel<BaseRepository<*>>() {
    private val data = MutableLiveData<List<FoundRouterTimeSpModel>>()
    val foundRouterTimeLiveData: LiveData<List<FoundRouterTimeSpModel>> get() = data

    fun getData() {
        data.value = listOf("华为" to 86f, "小米" to 81f, "TP-LINK" to 77f, "华硕" to 72f, "腾达" to 64f, "网件" to 58f)
            .map { (name, process) -> FoundRouterTimeSpModel(name, process, "${process.toInt()}%") }
    }
}
