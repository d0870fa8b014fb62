/*
 * Fetches carve-up point, video-reward, double-coin and yesterday-winnings data through getApiLib,
 * each call in its own viewModelScope coroutine, plus a standalone countdown ticker. Each request
 * follows the same path: on code 200 the data goes into a LiveData and, except for getDoubleGold,
 * into the caller's callback. A non-200 code shows the server's msg, except in getYesterdayWining.
 * A thrown exception shows one fixed toast. mCarveUpPointData is shared by both carve-up requests,
 * so whichever finishes last sets its value.
 */
package com.ralterix.android.tools.redenvelope

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import toast.ToastUtil
import com.ralterix.android.tools.base.BaseRepository
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.network.BaseResponse
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.network.model.CarveUpPointInfo
import com.ralterix.android.tools.network.model.RedPacketCoinData
import com.ralterix.android.tools.network.model.YesterdayWiningData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class CarveSpeciesViewModel : BaseViewModel<BaseRepository<*>>() {
    /**
     * Written by both getCarveUpPointInfo and getCarveUpPointSeeVideo.
     */
    var mCarveUpPointData = MutableLiveData<CarveUpPointInfo>()
    var mYesterdayWiningData = MutableLiveData<YesterdayWiningData>()
    /**
     * The only place getDoubleGold's result is delivered, since that method takes no callback.
     */
    val mRedPacketCoinData = MutableLiveData<RedPacketCoinData>()

    fun countDown(
        time: Long = 30,
        start: (CoroutineScope) -> Unit,
        next: (Long) -> Unit,
        end: () -> Unit
    ) {
        // viewModelScope runs on the main thread, so callbacks can touch UI and the ticker stops
        // when the view model is cleared.
        viewModelScope.launch {
            flow {
                // Emits time + 1 values, each after a one-second delay: with time = 30 the first
                // tick is 30 after one second and the last is 0 after about 31 seconds.
                for (i in time downTo 0) {
                    delay(1000)
                    emit(i)
                }
            }.onStart {
                // Hands over the launch coroutine's scope, so the caller can cancel the countdown
                // early.
                start.invoke(this@launch)
            }.onCompletion {
                // onCompletion runs on normal end, on an upstream exception and on cancellation,
                // so end is called in every case.
                end.invoke()
            }
                .catch {
                    // Only upstream exceptions reach here: they are logged and the flow completes
                    // without rethrowing.
                    Log.e("", it.message ?: "Unkown Error")
                }
                .collect {
                    next(it)
                }
        }
    }

    fun getCarveUpPointInfo(next: (CarveUpPointInfo) -> Unit) {
        viewModelScope.launch {
           runCatching {
               val hashMap = HashMap<String, String>()
               // The request sends an empty parameter map.
               getApiLib().getCarveUpPointInfo(hashMap)
           }.onSuccess {
                // A non-200 code is not treated as a failure. The callback is skipped and the
                // server's message is shown instead.
                if (it.code == 200) {
                       mCarveUpPointData.value = it.data
                       next.invoke(it.data)
                }else{
                    ToastUtil.show(it.msg)
                }
           }.onFailure {
               // Any exception from the request or its parsing lands here, including when the
               // server can't be reached.
               ToastUtil.show("网络请求失败，请重试")
           }
        }
    }

    /**
     * 完成视频播放， 获得切分积分
     */
    fun getCarveUpPointSeeVideo(next: (CarveUpPointInfo) -> Unit){
        viewModelScope.launch {
            runCatching {
                val hashMap = HashMap<String, String>()
                getApiLib().getCarveUpPointSeeVideo(hashMap)
            }.onSuccess {
                if (it.code == 200){
                    mCarveUpPointData.value = it.data
                    next.invoke(it.data)
                }else{
                    ToastUtil.show(it.msg)
                }
            }.onFailure {
                ToastUtil.show("网络请求失败，请重试")
            }
        }
    }

    /**
     * 完成视频播放， 双倍金币
     * @param doublePointSecret 双倍积分密钥
     */
    fun getDoubleGold(doublePointSecret:String){
        Log.e("TAG", "getDoubleGold")
        viewModelScope.launch {
            runCatching {
               val hashMap = HashMap<String, String>().apply {
                   // The secret is the only parameter sent to request the doubled coins.
                   put("doublePointSecret",doublePointSecret)
               }
                getApiLib().getDoubleCoin(hashMap)
            }.onSuccess {
                if (it.code == 200){
                    mRedPacketCoinData.value = it.data
                }else{
                    ToastUtil.show(it.msg)
                }
            }.onFailure {
                ToastUtil.show("网络请求失败，请重试")
            }

        }
    }

    fun getYesterdayWining(next: (YesterdayWiningData) -> Unit) {
        viewModelScope.launch {
            runCatching {
                val hashMap = HashMap<String, String>()
                getApiLib().getYesterdayWining(hashMap)
            }.onSuccess {
                // Unlike the other requests, a non-200 code here leaves the LiveData unchanged and
                // shows nothing.
                if (it.code == 200) {
                    mYesterdayWiningData.value = it.data
                    next.invoke(it.data)
                }
            }.onFailure {
                ToastUtil.show("网络请求失败，请重试")

            }

        }
    }
}
