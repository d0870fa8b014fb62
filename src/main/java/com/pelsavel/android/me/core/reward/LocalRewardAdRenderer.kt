/*
 * Shows a LocalRewardAd by launching LocalRewardActivity with its VideoBean.
 */
package com.pelsavel.android.me.core.reward

import android.app.Activity
import com.pelsavel.android.me.activity.LocalRewardActivity
import com.pelsavel.android.me.core.AdLoaders
import com.pelsavel.android.me.core.AdRenderer
import com.pelsavel.android.me.core.RewardAdRenderCallback
import com.pelsavel.android.me.utils.NetworkUtils

class LocalRewardAdRenderer(private val activity: Activity) : AdRenderer<LocalRewardAd, RewardAdRenderCallback> {

    override fun render(ad: LocalRewardAd, renderCallback: RewardAdRenderCallback) {
        // Without a connection, the callback gets onInvalid(-99) and no activity starts.
        if (!NetworkUtils.isNetworkConnected()) {
            AdLoaders.toast(activity, "当前网络状态不佳")
            renderCallback.onInvalid(-99)
            return
        }
        // Stored before the launch so that events sent to LocalRewardRenderCallbackDelegate reach
        // this render's callback; a later render replaces it.
        LocalRewardRenderCallbackDelegate.renderCallback = renderCallback
        LocalRewardActivity.launch(activity, ad.adBean)
    }
}
