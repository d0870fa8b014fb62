/*
 * Builds a PayRequest from the current time, the client id, an empty order id and a persisted
 * sequence number.
 */
package app.pay;

import android.content.Context;

import app.core.SdkContextHolder;
import app.dialog.DeviceHelper;
import app.request.PayRequest;
import app.request.RequestInfo;
import app.stat.StatTracker;

public final class PayRequestFactory {

    public static PayRequest buildPayRequest() {
        try {
            long currentTimestamp = System.currentTimeMillis();
            String clientId = SdkContextHolder.getInstance().getClientId();
            String orderId = "";
            RequestInfo requestInfo = new RequestInfo(clientId);
            Context appContext = (Context) SdkContextHolder.getInstance().appContext;
            long sequenceIndex;
            // Locking on this class object makes concurrent callers in this process each get a
            // distinct next value from the stored sequence.
            synchronized (StatTracker.Sequence.class) {
                sequenceIndex = StatTracker.SequenceStore.next(appContext, "alipay_cashier_ap_seq_v");
            }
            // The sequence is narrowed to short, so values above 32767 wrap, e.g. 32768 becomes
            // -32768.
            return PayRequest.create(orderId, currentTimestamp, requestInfo, (short) sequenceIndex, new DeviceHelper());
        } catch (Exception e) {
            // Fall back to an empty request; null only if even that cannot be built
            try {
                return PayRequest.create("", 0L, new RequestInfo(""), (short) 0, new DeviceHelper());
            } catch (Exception ex) {
                return null;
            }
        }
    }
}
