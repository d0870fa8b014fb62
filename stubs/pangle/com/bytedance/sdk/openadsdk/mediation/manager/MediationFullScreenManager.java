// Stand-in for the mediation manager of a full-screen video ad
// (TTFullScreenVideoAd.getMediationManager) in the GroMore mediation of the Pangle (CSJ) ad SDK.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationFullScreenManager extends MediationBaseManager {
    /** Loaded, not yet shown and not destroyed. */
    boolean isReady();
}
