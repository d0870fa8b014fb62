/*
 * Publishes a fixed router ranking through LiveData: getData builds six rows, already in
 * descending score order, and sets them as the value seen by observers of foundRouterLiveData.
 */
package com.ralterix.android.tools.netlib.found

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralterix.android.tools.base.BaseRepository
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.netlib.R

/** The routers' ranking, kept in the app: picture, name, stars, score, best first. */
class FoundRouterViewModel : BaseViewModel<BaseRepository<*>>() {
    /**
     * Kept private and mutable so that only getData writes it, while observers get the read-only
     * view.
     */
    private val data = MutableLiveData<List<FoundRouterSpModel>>()
    val foundRouterLiveData: LiveData<List<FoundRouterSpModel>> get() = data

    fun getData() {
        // Each call replaces the value with an equal new list.
        data.value = listOf(
            FoundRouterSpModel(R.drawable.ic_found_router, "华为 AX3 Pro", 5f, "9.6分"),
            FoundRouterSpModel(R.drawable.ic_found_router, "小米 AX3000", 4.5f, "9.4分"),
            FoundRouterSpModel(R.drawable.ic_found_router, "TP-LINK XDR5430", 4.5f, "9.2分"),
            FoundRouterSpModel(R.drawable.ic_found_router, "华硕 RT-AX56U", 4f, "8.9分"),
            FoundRouterSpModel(R.drawable.ic_found_router, "腾达 AX12", 4f, "8.7分"),
            FoundRouterSpModel(R.drawable.ic_found_router, "网件 RAX20", 3.5f, "8.5分")
        )
    }
}
