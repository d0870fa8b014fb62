/*
 * Runnable that starts a reward ad load through RewardAdLoader2 with its slot settings, then
 * reports completion to ThreadHelper under this class's name.
 */
package ks.mediation.adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;

public final class RewardLoadTask implements Runnable {
    public final Context context;
    public final RewardAdLoader2 owner;
    public final MediationAdSlotValueSet slotSet;

    public RewardLoadTask(RewardAdLoader2 rewardAdLoader2, MediationAdSlotValueSet mediationAdSlotValueSet, Context context) {
        this.owner = rewardAdLoader2;
        this.slotSet = mediationAdSlotValueSet;
        this.context = context;
    }

    @Override
    public final void run() {
        this.owner.loadAd(this.slotSet);
        // Needs a non-null context, and runs only after loadAd returns normally.
        ThreadHelper.finishTask(this.context.getApplicationContext(), RewardLoadTask.class.getName());
    }
}
