/*
 * Receives a payment result string, stores it on the shared pay context and wakes one thread
 * waiting on the given lock.
 */
package app.pay;

import com.alipay.sdk.app.APayEntranceActivity;

import app.stat.StatTracker;

public final class ResultCallback implements APayEntranceActivity.a_2 {

    public final PayContext payContext;
    public final Object lock;

    public ResultCallback(PayContext payContext, Object lock) {
        this.payContext = payContext;
        this.lock = lock;
    }

    @Override
    public final void a(String result) {
        PayContext ctx = this.payContext;
        // The result is written before notifying, so the woken thread can read it.
        ctx.result = result;
        // notify must be called while holding the lock's monitor, hence the synchronized block.
        synchronized (this.lock) {
            try {
                this.lock.notify();
            } catch (Throwable e) {
                StatTracker.logError(ctx.record, "", "", e);
            }
        }
    }
}
