/*
 * Fetches one category's images page by page from the wallpaper API and publishes them as one
 * growing list. onRefresh resets to page 1 and replaces the list, while loadMore requests
 * pageIndex and appends to it. A sequence counter lets only the newest request's reply take
 * effect.
 */
package com.ralterix.android.tools.widget.emoticons

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralterix.android.tools.base.BaseRepository
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.widget.net.MemeModel
import com.ralterix.android.tools.widget.net.getApiWallpaper
import com.ralterix.android.tools.widget.wallpaper.BaseWallpaperModel
import kotlinx.coroutines.launch
import toast.ToastUtil
import java.util.HashMap

class CommonTabViewPageFragmentViewModel : BaseViewModel<BaseRepository<*>>() {
    var pageIndex: Int = 1
    val pageCount = 20
    private var requestSeq = 0
    val listLiveData =
        MutableLiveData<MutableList<BaseWallpaperModel>>()

    private fun getData(pageNum: Int, classId: Int) {
        // Each call takes a new sequence number, and a reply whose number is no longer the latest
        // is dropped: refresh gets 1, a load-more then gets 2, so a late reply for 1 is ignored.
        val seq = ++requestSeq
        viewModelScope.launch {
            runCatching {
                getApiWallpaper().getMemeList(HashMap<String, String>().apply {
                    put("classId", classId.toString())
                    put("pageNo", pageNum.toString())
                    put("pageSize", pageCount.toString())
                })
            }.onSuccess {
                if (seq != requestSeq) return@onSuccess
                if (it.code == 200) {
                    // pageIndex advances only on a code-200 reply: refresh sets it to 1, page 1
                    // succeeds and it becomes 2, so the next loadMore asks for page 2.
                    pageIndex++
                    val memeModel = it.data as MemeModel
                    val list = mutableListOf<BaseWallpaperModel>()
                    if (pageNum == 1) {
                        if (memeModel.records.isNotEmpty()) {

                            memeModel.records.forEach { record ->
                                if (record != null && !TextUtils.isEmpty(record.url)) {
                                    list.add(BaseWallpaperModel(record.url, id = record.id.toString()))
                                }
                            }
                        }
                        listLiveData.value = list
                    } else {
                        memeModel.records.forEach { record ->
                            if (record != null && !TextUtils.isEmpty(record.url)) {
                                list.add(BaseWallpaperModel(record.url, id = record.id.toString()))
                            }
                        }
                        // Later pages are added to the existing list object in place, and that
                        // same list is then reassigned to notify observers; if no list was ever
                        // set, nothing is published.
                        listLiveData.value?.addAll(list)
                        listLiveData.value?.let { value -> listLiveData.value = value }
                    }
                } else {
                    ToastUtil.show(it.msg)
                }
            }.onFailure {
                ToastUtil.show("网络请求失败，请重试")
            }
        }

    }


    fun loadMore(classId: Int) {
        getData(pageIndex, classId)
    }

    fun onRefresh(classId: Int) {
        pageIndex = 1
        getData(1, classId)
    }

}
