/*
 * Runs a draw-ad load using the stored slot values and the application context of the stored
 * context. It then reports this runnable's class name with the application context, in that order.
 */
package ks.mediation.adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;

public final class InitRunnable implements Runnable {

  public final DrawAdLoader adapter;
  public final Context context;
  public final MediationAdSlotValueSet slotValues;

  public InitRunnable(DrawAdLoader adapter, Context context, MediationAdSlotValueSet slotValues) {
    this.adapter = adapter;
    this.context = context;
    this.slotValues = slotValues;
  }

  @Override public final void run() {
    android.content.Context ctx = context;
    Context appContext = ctx.getApplicationContext();
    MediationAdSlotValueSet cfg = slotValues;
    adapter.load(appContext, cfg);
    // The report runs only after load returns; an exception from load skips it.
    String tag = InitRunnable.class.getName();
    Context appContext2 = ctx.getApplicationContext();
    ContextUtils.report(appContext2, tag);
  }
}
