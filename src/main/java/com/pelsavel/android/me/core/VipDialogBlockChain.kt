package com.pelsavel.android.me.core

interface VipDialogBlockChain {
    /**
     * @param onReward 参数动作后发放奖励
     * @param showAd 是否播放广告
     */
    fun onAccept(onReward: (Int) -> Unit, showAd: Boolean = true)
    fun onDenied()
    /**
     * The default does nothing, so onReward is never called unless this is overridden.
     */
    fun deniedWithAd(onReward: (Int) -> Unit, showAd: Boolean = true) {}
}
