/*
 * Builds a KsScene from mediation slot settings and starts a load through the ad SDK's load
 * manager. Express slots are loaded as config feed ads with FeedLoadListener; other slots are
 * loaded as native ads with NativeLoadListener, optionally carrying a rotate flag from the slot's
 * extra map. Both listeners read clientBidding from this instance when results arrive, so it needs
 * its value before the load completes.
 */
package ks.mediation.adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.NativeAdExtraData;

import java.util.Map;

public final class KsNativeAdLoader {
    public boolean clientBidding;

    public final void loadAd(Context context, MediationAdSlotValueSet mediationAdSlotValueSet, KsNativeLoader ksNativeLoader) {
        long slotId;
        // A non-numeric or missing ID, such as "abc", throws and is reported as failure 80001
        // before any load starts.
        try {
            slotId = Long.valueOf(mediationAdSlotValueSet.getADNId()).longValue();
        } catch (Exception e) {
            ksNativeLoader.notifyAdFailed(80001, "代码位不合法");
            return;
        }
        KsScene.Builder adNum = new KsScene.Builder(slotId).adNum(mediationAdSlotValueSet.getAdCount());
        // With no context, no width is set on the scene. Example: an express width of 360 dp at
        // density 3.0 gives (int)(1080 + 0.5) = 1080 pixels.
        if (context != null) {
            // An explicit width wins; otherwise the express width is converted from dp to pixels
            int width = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
            if (mediationAdSlotValueSet.getWidth() != 0) {
                width = mediationAdSlotValueSet.getWidth();
            } else if (mediationAdSlotValueSet.getExpressWidth() != 0.0f) {
                width = (int) ((mediationAdSlotValueSet.getExpressWidth() * context.getResources().getDisplayMetrics().density) + 0.5f);
            }
            adNum = adNum.width(width);
        }
        if (mediationAdSlotValueSet.isExpress()) {
            KsScene build = adNum.build();
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            // If the SDK returns no load manager, the method returns without notifying success or
            // failure.
            if (loadManager != null) {
                loadManager.loadConfigFeedAd(build, new FeedLoadListener(context, ksNativeLoader, mediationAdSlotValueSet, this));
            }
            return;
        }
        Map<String, Object> extraObject = mediationAdSlotValueSet.getExtraObject();
        if (extraObject != null) {
            Object obj = extraObject.get("ksEnableRotate");
            // Only a Boolean value is used, so any other type under ksEnableRotate is ignored;
            // errors while setting the extra data are printed and the load goes on.
            if (obj instanceof Boolean) {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                try {
                    adNum.setNativeAdExtraData(new NativeAdExtraData().setEnableRotate(booleanValue));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        KsScene build = adNum.build();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager != null) {
            loadManager.loadNativeAd(build, new NativeLoadListener(context, ksNativeLoader, mediationAdSlotValueSet, this));
        }
    }
}
