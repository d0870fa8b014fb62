package com.jallenia.base.presenter

import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

/** The my-gold screen's requests: the sign-in days, and the day's sign-in reward doubled. */
class MyGoldActivityPresenter : BasePresenter() {

    fun getEarnGoldInfo(callback: (Result<EarnGoldBean>) -> Unit) =
        launch({ execute { getApi().getEarnGoldInfo(HashMap()) } }, { callback(it) }, {})

    /** Doubles the reward the secret names, after a reward video when video is set. */
    fun doubleSign(activity: BaseActivity<*, *>, secret: String, callback: (Result<GetGoldBean>) -> Unit, video: Boolean) {
        val request = {
            launch({ execute { getApi().receiveDoubleSignPoint(hashMapOf("doublePointSecret" to secret)) } }, { callback(it) }, {})
        }
        if (video) activity.showRewardAd { request() } else request()
    }
}
