/*
 * Fetches lunch-check-in data, rewards and doubled coins from the network API and publishes the
 * results through LiveData fields that the UI observes. Every method follows the same path: it
 * launches a coroutine in viewModelScope, wraps the API call in runCatching and checks the
 * response code. A code of 200 stores the response data in the matching LiveData field. Any other
 * code shows the server's msg as a toast, and a thrown exception shows a fixed failure toast. No
 * method returns a value, so results reach callers only through the LiveData fields or, in
 * getLunchRewardTime, through a callback.
 */
package com.ralterix.android.tools.redenvelope

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import toast.ToastUtil
import com.ralterix.android.tools.base.BaseRepository
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.network.apiLib
import com.ralterix.android.tools.network.model.LunchBeans
import com.ralterix.android.tools.network.model.LunchRewardBean
import com.ralterix.android.tools.network.model.RedPacketCoinData
import com.ralterix.android.tools.network.model.RewardBeans
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LunchTimeViewModel: BaseViewModel<BaseRepository<*>>() {

    /**
     * Set only by getLunchTimeList after a 200 response; observers keep the last value if a later
     * call fails.
     */
    val mLunchBeans = MutableLiveData<LunchBeans>()
    val mRewardBeans = MutableLiveData<RewardBeans>()
    val mLunchRewardBeans = MutableLiveData<LunchRewardBean>()
    val mRedPacketCoinData = MutableLiveData<RedPacketCoinData>()

    /**
     * Sends doublePointSecret as the only request parameter; on a 200 response the coin data goes
     * to mRedPacketCoinData.
     */
    fun getDoubleGold(doublePointSecret: String) {
        Log.e("TAG", "getDoubleGold")
        viewModelScope.launch {
            runCatching {
                val map = HashMap<String, String>()
                map["doublePointSecret"] = doublePointSecret
                apiLib.getDoubleCoin(map)
            }.onSuccess {
                if (it.code == 200) {
                    mRedPacketCoinData.value = it.data
                }else{
                    ToastUtil.show(it.msg)
                }
            }.onFailure {
                ToastUtil.show("网络请求失败，请重试")
            }
        }
    }

    /**
     * onOk runs exactly once per call: true only after mLunchRewardBeans has been set, and false
     * on a non-200 code or an exception, so the caller can branch without observing LiveData.
     */
    fun getLunchRewardTime(onOk: ((ok: Boolean) -> Unit)) {
        viewModelScope.launch {
            runCatching {
                val map = HashMap<String, String>()
                // An empty map means the request carries no parameters.
                apiLib.getEatSing(map)
            }.onSuccess {
                if (it.code == 200) {
                    mLunchRewardBeans.value = it.data
                    onOk.invoke(true)
                }else{
                    ToastUtil.show(it.msg)
                    onOk.invoke(false)
                }
            }.onFailure {
                ToastUtil.show("网络请求失败，请重试")
                onOk.invoke(false)
            }
        }
    }

    fun getLunchTimeList() {
        viewModelScope.launch {
            runCatching {
                val map = HashMap<String, String>()
                apiLib.getEatList(map)
            }.onSuccess {
                if (it.code == 200) {
                    mLunchBeans.value = it.data
                }else{
                    ToastUtil.show(it.msg)
                }
            }.onFailure {
                ToastUtil.show("网络请求失败，请重试")
            }
        }
    }

    fun receiveReward(type: String) {
        // Runs on Dispatchers.IO rather than the main dispatcher used by the other methods, so the
        // result must be delivered with postValue instead of assigning value.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val map = HashMap<String, String>(
                    mapOf(
                        "type" to type
                    )
                )
                apiLib.addEatInfo(map)
            }.onSuccess {
                if (it.code == 200) {
                    mRewardBeans.postValue(it.data)
                }else{
                    ToastUtil.show(it.msg)
                }
            }.onFailure {
                ToastUtil.show("网络请求失败，请重试")
            }
        }
    }

}
