/*
 * Runnable that calls the reward ad holder's show method with the activity captured at
 * construction.
 */
package ks.mediation.adapter;

import android.app.Activity;

public final class RewardAdShowTask implements Runnable {
    public final Activity activity;
    public final RewardAdLoader2.RewardAdHolder adHolder;

    public RewardAdShowTask(RewardAdLoader2.RewardAdHolder rewardAdHolder, Activity activity) {
        this.adHolder = rewardAdHolder;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.adHolder.show(this.activity);
    }
}
