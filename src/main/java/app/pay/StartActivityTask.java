/*
 * Starts the payment intent from the context's activity, or from the record's context when there
 * is no activity.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.core.PayRecord;
import app.stat.StatTracker;

public final class StartActivityTask implements Runnable {

    public final PayContext owner;
    public final Intent intent;
    public final Object lock;

    public StartActivityTask(PayContext owner, Intent intent, Object lock) {
        this.owner = owner;
        this.intent = intent;
        this.lock = lock;
    }

    @Override
    public final void run() {
        Context context;
        try {
            Activity activity = this.owner.activity;
            // The activity is preferred; the record's context is used only when the activity is
            // null, after logging that case.
            if (activity != null) {
                activity.startActivity(this.intent);
            } else {
                PayRecord record = this.owner.record;
                StatTracker.logEvent(record, "", "ErrActNull2", "");
                context = this.owner.record.context;
                if (context != null) {
                    context.startActivity(this.intent);
                }
            }
        } catch (Throwable e) {
            // Any failure to start is logged and reported, then the result is set to
            // "scheme_failed" and the lock is notified.
            PayContext ctx = this.owner;
            StatTracker.logError(ctx.record, "", "ErrActEx2", e);
            ActivityErrorReporter.report(this.owner.activity, "startActivityEx", this.owner.record);
            synchronized (this.lock) {
                try {
                    // The result is set inside the lock before notify, so the waiting thread wakes
                    // with a failure result.
                    this.owner.result = "scheme_failed";
                    this.lock.notify();
                } catch (Throwable e2) {
                    StatTracker.logError(this.owner.record, "", "", e2);
                }
            }
        }
    }
}
