/*
 * Runs when a payment activity was not created: for a payment record that exists and is not
 * finished, it logs the event and, if the shared configuration is enabled, marks the record
 * launched and passes a cancelled result to the stored callback.
 */
package app.pay;

import com.alipay.sdk.app.APayEntranceActivity;

import app.config.ConfigManager;
import app.core.PayRecord;
import app.dialog.DeviceHelper;
import app.stat.StatTracker;

public final class ActNotCreatedTask implements Runnable {

    public final PayContext owner;
    public final APayEntranceActivity.a_2 callback;

    public ActNotCreatedTask(PayContext owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        PayRecord record = this.owner.record;
        if (record != null && !record.finished) {
            StatTracker.logEvent(record, "", "ErrActNotCreated", "");
            ConfigManager configManager = ConfigManager.getInstance();
            // The result is delivered only when the configuration flag is set; otherwise the event
            // is logged and nothing else happens.
            if (configManager.enabled) {
                this.owner.record.launched = true;
                String result = DeviceHelper.getCancelledResult();
                // When the callback is a ResultCallback, this stores the cancelled result and
                // wakes the thread waiting on its lock.
                this.callback.a(result);
            }
        }
    }
}
