/*
 * Detaches a reward video ad from its holder by clearing the ad's interaction listener and then
 * dropping the holder's reference. Running it again finds null and does nothing.
 */
package ks.mediation.adapter;

import com.kwad.sdk.api.KsRewardVideoAd;

public final class RewardAdDestroyTask implements Runnable {
    public final RewardAdLoader2.RewardAdHolder adHolder;

    public RewardAdDestroyTask(RewardAdLoader2.RewardAdHolder rewardAdHolder) {
        this.adHolder = rewardAdHolder;
    }

    @Override
    public final void run() {
        KsRewardVideoAd ksRewardVideoAd = this.adHolder.rewardVideoAd;
        if (ksRewardVideoAd != null) {
            ksRewardVideoAd.setRewardAdInteractionListener(null);
            this.adHolder.rewardVideoAd = null;
        }
    }
}
