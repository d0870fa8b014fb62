// Stand-in for com.qq.e.ads.nativ.NativeADEventListener of Tencent's GDT (Youlianghui) ad SDK: the
// events of a native ad, which app.ads.NativeAdAdapter implements.
package com.qq.e.ads.nativ

import com.qq.e.comm.util.AdError

interface NativeADEventListener {
    fun onADExposed()

    fun onADClicked()

    fun onADError(adError: AdError?)

    fun onADStatusChanged()
}
