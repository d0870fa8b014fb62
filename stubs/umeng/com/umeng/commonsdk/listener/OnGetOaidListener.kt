// Stand-in for com.umeng.commonsdk.listener.OnGetOaidListener of the Umeng common SDK: the answer
// to UMConfigure.getOaid, which AdSdk passes as a lambda.
package com.umeng.commonsdk.listener

fun interface OnGetOaidListener {
    /** [oaid] is empty when none can be had. */
    fun onGetOaid(oaid: String?)
}
