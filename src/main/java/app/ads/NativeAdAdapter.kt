/*
 * One adapter class fills several callback roles, and each role casts the single data field to the
 * type it needs. So an instance only works in the role its data was built for. The list overrides
 * read data as a list, and the two call overrides pass the outcome to resumeWith on data. The ad
 * event overrides treat data as a NativeAdItem. A mismatched type fails with ClassCastException.
 */
package app.ads

import android.util.SparseArray
import app.log.AdLog
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.comm.util.AdError

/**
 * 按 [data] 中实际保存的对象，分别充当原生广告事件监听、网络回调和关键帧列表的实现。
 */
class NativeAdAdapter(
    var data: Any?,
) : NativeADEventListener,
    dd.d,
    q.l_2 {

    constructor() : this(null)

    override fun a(): n.a_2 {
        @Suppress("UNCHECKED_CAST")
        val rawList = data as List<x.a_2>
        // The first element's c() decides which of the two results is built, so an empty list
        // throws here.
        return if (rawList[0].c()) n.k_2(rawList) else n.j_2(rawList)
    }

    override fun b(call: dd.b_2, t: Throwable) {
        @Suppress("UNCHECKED_CAST")
        val cont = data as qa.g<Any?>
        cont.resumeWith(Result.failure(t))
    }

    override fun c(call: dd.b_2, response: dd.x_2?) {
        @Suppress("UNCHECKED_CAST")
        val cont = data as qa.g<Any?>
        cont.resumeWith(Result.success(response))
    }

    override fun d(): List<*> {
        return data as List<*>
    }

    override fun e(): Boolean {
        @Suppress("UNCHECKED_CAST")
        val rawList = data as List<x.a_2>
        // The size check runs first, so an empty list returns false instead of throwing.
        return rawList.size == 1 && rawList[0].c()
    }

    override fun onADExposed() {
        AdLog.log("onADExposed")
        val holder = data as NativeAdItem
        val callback = holder.eventCallback
        if (callback != null) {
            val array = SparseArray<Any>()
            androidx.concurrent.futures.c.h(60009, array, -99999987, -99999985, java.lang.Void::class.java)
            callback.apply(array)
        }
    }

    override fun onADClicked() {
        AdLog.log("onADClicked")
        (data as NativeAdItem).notifyClicked()
    }

    override fun onADError(adError: AdError?) {
    }

    override fun onADStatusChanged() {
    }
}
