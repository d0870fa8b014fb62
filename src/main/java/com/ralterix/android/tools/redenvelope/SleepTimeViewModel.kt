/*
 * Loads sleep-reward data and doubled coin rewards from the network API inside viewModelScope and
 * publishes successful payloads to LiveData. Each request turns any exception into a null
 * response. On code 200 it posts the data, on any other code it toasts the server message, and
 * with no response it toasts a fixed failure text.
 */
package com.ralterix.android.tools.redenvelope

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import toast.ToastUtil
import com.ralterix.android.tools.base.BaseRepository
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.network.model.RedPacketCoinData
import com.ralterix.android.tools.network.model.SleepRewardBean
import kotlinx.coroutines.launch
import java.util.HashMap

class SleepTimeViewModel : BaseViewModel<BaseRepository<*>>() {
    val mSleepBean = MutableLiveData<SleepRewardBean>()
    val mRedPacketCoinData = MutableLiveData<RedPacketCoinData>()
    /**
     * Sends the secret as the only "doublePointSecret" entry. On code 200 the returned data
     * replaces mRedPacketCoinData's value.
     */
    fun getDoubleGold(doublePointSecret: String) {
        Log.e("TAG", "getDoubleGold")
        viewModelScope.launch {
            val response = try {
                val body: MutableMap<String, String> = HashMap()
                body["doublePointSecret"] = doublePointSecret
                getApiLib().getDoubleCoin(body)
            } catch (e: Throwable) {
                // Any throwable, cancellation included, becomes null, so the elvis branch below
                // shows the fixed failure toast.
                null
            }
            response?.run {
                when (code) {
                    200 -> {
                        mRedPacketCoinData.value = data
                    }
                    else -> ToastUtil.show(msg)
                }
            } ?: ToastUtil.show("网络请求失败，请重试")
        }
    }

    fun getSleepTime() {
        viewModelScope.launch {
            val response = try {
                val body: MutableMap<String, String> = HashMap()
                // The request carries an empty map, so no parameters are sent.
                getApiLib().getSleepSing(body)
            } catch (e: Throwable) {
                null
            }
            response?.run {
                when (code) {
                    200 -> {
                        mSleepBean.value = data
                    }
                    else -> ToastUtil.show(msg)
                }
            } ?: ToastUtil.show("网络请求失败，请重试")
        }
    }
}
