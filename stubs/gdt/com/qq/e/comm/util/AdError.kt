// Stand-in for com.qq.e.comm.util.AdError of Tencent's GDT (Youlianghui) ad SDK: the error passed
// to NativeADEventListener.onADError.
package com.qq.e.comm.util

class AdError(val errorCode: Int, val errorMsg: String?) {
    override fun toString() = "AdError(errorCode=$errorCode, errorMsg=$errorMsg)"
}
