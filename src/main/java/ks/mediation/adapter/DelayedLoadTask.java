/*
 * Defers an ad load into a Runnable: when run, it asks the captured KsAdLoader to load with the
 * application context and slot settings, then reports completion to ThreadHelper under this
 * class's name.
 */
package ks.mediation.adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;

public final class DelayedLoadTask implements Runnable {
    public final Context context;
    public final KsAdLoader loader;
    public final MediationAdSlotValueSet slotSet;

    public DelayedLoadTask(KsAdLoader ksAdLoader, Context context, MediationAdSlotValueSet mediationAdSlotValueSet) {
        this.loader = ksAdLoader;
        this.context = context;
        this.slotSet = mediationAdSlotValueSet;
    }

    @Override
    public final void run() {
        Context context = this.context;
        this.loader.loadAd(context.getApplicationContext(), this.slotSet);
        // Runs only after loadAd returns normally; if loadAd throws, completion is never reported.
        ThreadHelper.finishTask(context.getApplicationContext(), DelayedLoadTask.class.getName());
    }
}
