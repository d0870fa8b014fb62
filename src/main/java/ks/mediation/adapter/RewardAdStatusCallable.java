/*
 * Reports a reward ad holder's state as a boxed Integer: 2 when the holder still has an ad whose
 * isAdEnable is true, and 4 when the ad is gone or no longer enabled.
 */
package ks.mediation.adapter;

import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.concurrent.Callable;

public final class RewardAdStatusCallable implements Callable {
    public final RewardAdLoader2.RewardAdHolder adHolder;

    public RewardAdStatusCallable(RewardAdLoader2.RewardAdHolder rewardAdHolder) {
        this.adHolder = rewardAdHolder;
    }

    @Override
    public Object call() {
        KsRewardVideoAd ksRewardVideoAd = this.adHolder.rewardVideoAd;
        return ksRewardVideoAd != null && ksRewardVideoAd.isAdEnable() ? 2 : 4;
    }
}
