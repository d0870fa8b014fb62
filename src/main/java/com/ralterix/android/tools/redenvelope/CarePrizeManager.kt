/*
 * Fetches carve-up point data through a shared singleton and passes it to a caller-supplied
 * callback. Each suspend function runs the request in a child coroutine and calls the callback
 * only when the response code is 200. Otherwise it toasts the response message, and it shows a
 * fixed failure toast if the request throws.
 */
package com.ralterix.android.tools.redenvelope

import toast.ToastUtil
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.network.model.CarveUpPointInfo
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class CarePrizeManager {
    companion object {
        /**
         * Created on first access; the synchronized lazy keeps concurrent callers on one instance.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CarePrizeManager() }
    }

    suspend fun getCarveUpPointInfo(next: (carveUpPointInfo: CarveUpPointInfo) -> Unit) {
        coroutineScope {
            // coroutineScope waits for this child, so the function returns only after the callback
            // or a toast has run.
            launch {

                runCatching {
                    val apiLib = getApiLib()
                    val map: HashMap<String, String> = HashMap()
                    apiLib.getCarveUpPointInfo(map)
                }.onSuccess {
                    if (it.code == 200) {
                        next(it.data)
                    } else {
                        ToastUtil.show(it.msg)
                    }
                }.onFailure {
                    ToastUtil.show("网络请求失败，请重试")
                }

            }

        }
    }

    /**
     * Same flow as getCarveUpPointInfo but calls the video endpoint.
     */
    suspend fun getCarveUpPointSeeVideo(next: (carveUpPointInfo: CarveUpPointInfo) -> Unit) {
        coroutineScope {
            launch {

                runCatching {
                    val apiLib = getApiLib()
                    val map: HashMap<String, String> = HashMap()
                    apiLib.getCarveUpPointSeeVideo(map)
                }.onSuccess {
                    if (it.code == 200) {
                        next(it.data)
                    } else {
                        ToastUtil.show(it.msg)
                    }
                }.onFailure {
                    ToastUtil.show("网络请求失败，请重试")
                }
            }
        }
    }


}
